/*
 * Edits one delivery address, in add or update mode chosen by the intent's "type" extra. In update
 * mode initData fills the form from intent extras. The region is picked in a popup
 * AddressPickerView whose confirm callback stores the province, city and district codes in fields.
 * Submit validates the form and sends an add or an update through the presenter, while delete goes
 * through a confirmation activity and onActivityResult. jiaZai runs before each request and
 * showData, del and showError each call close first; the caller gets result code 99 after a save
 * and 100 after a delete.
 */
package com.calvitix.runing.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.AddressPickerView;
import com.calvitix.runing.ui.entity.MyEntity;
import com.calvitix.runing.ui.presenter.AddressEditorPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

public class AddressEditorActivity extends BaseActivity<AddressEditorPresenter> implements View.OnClickListener {

    @BindView(R.id.my_team_comeback)
    ImageView myTeamComeback;
    @BindView(R.id.address_editor_name)
    TextView addressEditorName;
    @BindView(R.id.address_editor_content)
    EditText addressEditorContent;
    @BindView(R.id.address_editor_user_name)
    EditText addressEditorUserName;
    @BindView(R.id.address_editor_user_number)
    EditText addressEditorUserNumber;
    @BindView(R.id.address_editor_code)
    EditText addressEditorCode;
    @BindView(R.id.address_editor_sumbit)
    TextView addressEditorSumbit;
    @BindView(R.id.address_editor_delete)
    TextView addressEditorDelete;
    @BindView(R.id.address_editor_down)
    ImageView addressEditorDown;
    @BindView(R.id.address_editor_default)
    CheckBox addressEditorDefault;
    @BindView(R.id.address_editor_text)
    TextView addressEditorText;
    /**
     * Region codes sent with add and update. In update mode they start as the intent's proid,
     * cityid and areaid, so saving without reopening the picker keeps the old region; a confirmed
     * pick replaces all three together.
     */
    String provinceCode;
    String cityCode;
    String districtCode;
    /**
     * Holds the intent's isdefault in update mode, then is overwritten with "1" or "0" from the
     * checkbox on submit.
     */
    String isdefault = "";
    /**
     * The region popup currently shown; the picker's confirm and cancel callbacks dismiss it and
     * reset it to null.
     */
    PopupWindow popupWindow;
    /**
     * Address id from the update intent, sent with update and delete requests.
     */
    private String id;
    /**
     * Taken from the update intent and only handed back to the caller after a successful delete.
     */
    private String position;

    @Override
    public int getLayoutId() {
        return R.layout.address_editor;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTeamComeback.setOnClickListener(this);
        addressEditorSumbit.setOnClickListener(this);
        addressEditorName.setOnClickListener(this);
        addressEditorDelete.setOnClickListener(this);
        addressEditorDown.setOnClickListener(this);

        // The "type" extra selects the mode: "add" hides the delete button and addressEditorText,
        // "update" shows them and prefills the fields; any other value leaves the form as laid
        // out.
        if (getIntent().getStringExtra("type").equals("add")) {
            addressEditorDelete.setVisibility(View.GONE);
            addressEditorText.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("type").equals("update")) {
            addressEditorDelete.setVisibility(View.VISIBLE);
            addressEditorText.setVisibility(View.VISIBLE);
            id = getIntent().getStringExtra("id");
            String name = getIntent().getStringExtra("name");
            position = getIntent().getStringExtra("position");
            String number = getIntent().getStringExtra("number");
            String address = getIntent().getStringExtra("address");
            districtCode = getIntent().getStringExtra("areaid");
            String areaname = getIntent().getStringExtra("areaname");
            cityCode = getIntent().getStringExtra("cityid");
            String cityname = getIntent().getStringExtra("cityname");
            provinceCode = getIntent().getStringExtra("proid");
            String proname = getIntent().getStringExtra("proname");
            // Region names are joined with no separator, so province, city and district names A, B
            // and C show as ABC.
            addressEditorName.setText(proname + cityname + areaname);
            addressEditorContent.setText(address);
            addressEditorUserName.setText(name);
            addressEditorUserNumber.setText(number);
            isdefault = getIntent().getStringExtra("isdefault");
            // Only the exact string "0" leaves the default box unchecked; any other value checks
            // it.
            if (isdefault.equals("0")) {
                addressEditorDefault.setChecked(false);
            } else {
                addressEditorDefault.setChecked(true);
            }
        }
    }

    @Override
    public AddressEditorPresenter newP() {
        return new AddressEditorPresenter();
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_team_comeback:
                finish();
                break;
            // Deletion is not sent here: the confirmation screen is started with request code 100
            // and onActivityResult issues the request.
            case R.id.address_editor_delete:
                Intent intent = new Intent(this, ClubDeleteActivity.class);
                intent.putExtra("title", "确定删除该收货地址吗?");
                startActivityForResult(intent, 100);
                break;
            // Tapping the region text or the arrow opens the same picker.
            case R.id.address_editor_name:
                showAddressPickerPop();
                break;
            case R.id.address_editor_down:
                showAddressPickerPop();
                break;
            case R.id.address_editor_sumbit:
                // Checks run top to bottom and only the first failure shows a toast. The phone
                // number must be exactly 11 characters long, and then 1 followed by ten digits.
                if (addressEditorName.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择城市区域", Toast.LENGTH_SHORT).show();
                } else if (addressEditorContent.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                } else if (addressEditorUserName.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
                } else if (addressEditorUserNumber.getText().toString().length() != 11) {
                    Toast.makeText(this, "手机号码错误", Toast.LENGTH_SHORT).show();
                } else if (!addressEditorUserNumber.getText().toString().matches("1\\d{10}")) {
                    Toast.makeText(this, "收货人手机号码格式不正确", Toast.LENGTH_SHORT).show();
                } else {
                    // isdefault is recomputed from the checkbox, so a toggle made after initData
                    // is what gets saved.
                    if (addressEditorDefault.isChecked()) {
                        isdefault = "1";
                    } else {
                        isdefault = "0";
                    }
                    // The mode is read from the intent again; update also sends id, add does not.
                    if (getIntent().getStringExtra("type").equals("add")) {
                        jiaZai();
                        getP().addAddress(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), addressEditorUserName.getText().toString(), addressEditorUserNumber.getText().toString(),
                                addressEditorContent.getText().toString(), provinceCode, cityCode, districtCode, isdefault);

                    } else if (getIntent().getStringExtra("type").equals("update")) {
                        jiaZai();
                        getP().updateaddress(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), addressEditorUserName.getText().toString(), addressEditorUserNumber.getText().toString(),
                                addressEditorContent.getText().toString(), provinceCode, cityCode, districtCode, isdefault, id);
                    }
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be 100, so backing out of the confirmation screen, or
        // any other result, sends nothing.
        if (requestCode == 100 && resultCode == 100) {
            jiaZai();
            getP().detele(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(), MyApplication.getApplication().getId(), id);
        }
    }

    /**
     * Any network failure ends the pending request with close and a generic toast.
     */
    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }

    private void showAddressPickerPop() {
        // A new popup and a freshly inflated picker are built on every open, so the picker starts
        // from its initial state each time.
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView mAddressAddressPickerView = (AddressPickerView) view.findViewById(R.id.apvAddress);

        mAddressAddressPickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String address, String provinceCode, String cityCode, String districtCode) {
                AddressEditorActivity.this.provinceCode = provinceCode;
                AddressEditorActivity.this.cityCode = cityCode;
                AddressEditorActivity.this.districtCode = districtCode;
                addressEditorName.setText(address);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        mAddressAddressPickerView.setOnAddressCancelSure(new AddressPickerView.OnAddressCancelListener() {
            @Override
            public void onCancelClick() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        // The popup fills the screen and is anchored below the region text.
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(addressEditorName);
        }
    }

    public void del(BaseModel baseModel) {
        close();
        // The returned token is stored before anything else; a token of "1" then stops here with
        // no toast, and the screen stays open.
        MyApplication.getApplication().setToken(this,baseModel.getToken());
                if (baseModel.getToken().equals("1")){
                    return;
                }
        // Status 0 shows the server message and keeps the screen; any other status reports
        // success, returns position with result code 100 and closes.
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(this, baseModel.getMessage());
        } else {
            ViewHolder.showToast(this, "删除成功");
            Intent intent = new Intent();
            intent.putExtra("position", position);
            setResult(100, intent);
            finish();
        }

    }

    public void showData(BaseModel<MyEntity> baseModel) {

        close();
        MyApplication.getApplication().setToken(this,baseModel.getToken());
                if (baseModel.getToken().equals("1")){
                    return;
                }
        if (baseModel.getStatus() == 0) {
            ViewHolder.showToast(this, baseModel.getMessage());
        } else {
            // After a save the caller gets result code 99 with an empty intent; the same token and
            // status rules as del apply.
            setResult(99, new Intent());
            ViewHolder.showToast(this, "保存成功");
            finish();
        }
    }


}
