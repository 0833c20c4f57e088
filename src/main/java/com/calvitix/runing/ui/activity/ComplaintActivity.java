/*
 * Fills an appeal form with the order fields passed in as extras and lets the member attach a
 * photo from the camera or the gallery and write a reason. A picked photo is scaled by
 * ViewHolder.adjustImage and sent as Base64 through the presenter's mylogo, and the returned image
 * path is kept in url. Submit then sends the remark and that url through editstatusByAppeal. Each
 * request is preceded by jiaZai, and each reply, including showError, begins with close.
 */
package com.calvitix.runing.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.IdentitiyInformationEntity;
import com.calvitix.runing.ui.presenter.ComplaintPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appeal form for a trade order (extras id, orderno, unitprice, time, allprice, cointotal): the
 * member writes a reason and uploads a photo, then the order is put under appeal.
 */
public class ComplaintActivity extends BaseActivity<ComplaintPresenter> implements View.OnClickListener {
    private EditText complaintRemark;
    private ImageView complaintAdd;
    private ImageView complaintImg;
    /**
     * The file the camera is told to write to. It stays null until take_photo runs with an SD card
     * present, and a camera result without it uploads nothing.
     */
    private File outputImagepath;
    /**
     * The scaled picture last sent, kept until showupdateimg so the preview shows what was
     * uploaded.
     */
    private Bitmap bitmap;
    /**
     * The uploaded photo's URL; empty until the upload succeeds.
     */
    String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.complaint_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.complaint_comeback).setOnClickListener(this);
        ((TextView) findViewById(R.id.complaint_order_number)).setText(getIntent().getStringExtra("orderno"));
        ((TextView) findViewById(R.id.complaint_unit_price)).setText(getIntent().getStringExtra("unitprice"));
        ((TextView) findViewById(R.id.complaint_time)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.complaint_all_price)).setText(getIntent().getStringExtra("allprice"));
        ((TextView) findViewById(R.id.complaint_cointotal)).setText(getIntent().getStringExtra("cointotal"));
        complaintRemark = findViewById(R.id.complaint_remark);
        complaintAdd = findViewById(R.id.complaint_add);
        complaintAdd.setOnClickListener(this);
        complaintImg = findViewById(R.id.complaint_img);
        complaintImg.setOnClickListener(this);
        findViewById(R.id.complaint_sumbit).setOnClickListener(this);
    }

    @Override
    public ComplaintPresenter newP() {
        return new ComplaintPresenter();
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complaint_comeback:
                finish();
                break;
            case R.id.complaint_add:
            case R.id.complaint_img:
                // Without the camera permission, the tap only triggers the system request (code 1)
                // and no picker opens. The gallery choice waits on this permission as well.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ComplaintActivity.this);
                    builder.setItems(new String[]{getResources().getString(R.string.photo_graph), getResources().getString(R.string.photo_album)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Item 0 is the camera and item 1 the gallery. The gallery result
                            // comes back as request 200 and the camera result as 300.
                            if (which == 0) {
                                take_photo();
                            } else if (which == 1) {
                                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                                intent.setType("image/*");
                                startActivityForResult(intent, 200);
                            }
                        }
                    });
                    builder.show();
                }
                break;
            case R.id.complaint_sumbit:
                // The remark is checked before the photo, so an empty form reports only the
                // missing reason. url stays empty until an upload reply succeeds.
                if (complaintRemark.getText().toString().trim().equals("")) {
                    ViewHolder.showToast(this, "请填写申诉原因");
                } else if (url.equals("")) {
                    ViewHolder.showToast(this, "请上传申诉凭证");
                } else {
                    jiaZai();
                    getP().editstatusByAppeal(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),
                            MyApplication.getApplication().getId(), getIntent().getStringExtra("id"),
                            complaintRemark.getText().toString().trim(), url);
                }
                break;
        }
    }

    public void take_photo() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (ViewHolder.hasSdcard()) {
            // The file name is the current time down to the second, so two photos taken in the
            // same second share one path.
            String filename = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            outputImagepath = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
            ContentValues contentValues = new ContentValues(1);
            // A MediaStore row is created for that path and its Uri is passed as EXTRA_OUTPUT, so
            // the camera writes the picture there. onActivityResult then reads it from
            // outputImagepath rather than from the returned intent.
            contentValues.put(MediaStore.Images.Media.DATA, outputImagepath.getAbsolutePath());
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here without touching url or the preview.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 200 && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = null;
            // A content Uri is resolved to a file path through its DATA column. If that yields
            // nothing, or the scheme is not content, uri.getPath is used instead.
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    }
                    cursor.close();
                }
            }
            upload(path != null ? path : uri.getPath());
        } else if (requestCode == 300 && outputImagepath != null) {
            upload(outputImagepath.getAbsolutePath());
        }
    }

    private void upload(String path) {
        // A null bitmap means the path could not be decoded. The toast replaces the request, and
        // no loading indicator is started.
        bitmap = ViewHolder.adjustImage(this, path);
        if (bitmap == null) {
            ViewHolder.showToast(this, "图片获取失败");
            return;
        }
        jiaZai();
        getP().mylogo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),
                MyApplication.getApplication().getId(), ViewHolder.bitmapToBase64(bitmap), "png");
    }

    public void showupdateimg(BaseModel<IdentitiyInformationEntity> model) {
        close();
        MyApplication.getApplication().setToken(this, model.getToken());
        // When the reply's token is "1", the token is stored and nothing else happens, so url
        // keeps its previous value.
        if (model.getToken().equals("1")) {
            return;
        }
        if (model.getStatus() == 0) {
            ViewHolder.showToast(this, model.getMessage());
        } else {
            // Status 0 shows the server's message and leaves url unchanged. Otherwise the returned
            // path becomes url, which submit needs, and the preview replaces the add button.
            url = model.getData().getImgpath();
            complaintImg.setImageBitmap(bitmap);
            complaintImg.setVisibility(View.VISIBLE);
            complaintAdd.setVisibility(View.GONE);
        }
    }

    public void showSuccess(BaseModel model) {
        close();
        MyApplication.getApplication().setToken(this, model.getToken());
        if (model.getToken().equals("1")) {
            return;
        }
        // Only a non-zero status closes the form. Status 0 keeps it open and shows the server's
        // message.
        if (model.getStatus() == 0) {
            ViewHolder.showToast(this, model.getMessage());
        } else {
            ViewHolder.showToast(this, "申诉提交成功");
            finish();
        }
    }

    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }
}
