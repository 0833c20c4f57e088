/*
 * Lets the user edit a profile of nickname, gender, a contact field and an avatar, with initial
 * values taken from the app's shared preferences in initData. Tapping the avatar requires camera
 * permission, then starts the camera (request 300) or a content picker (request 200).
 * onActivityResult turns either result into a file path, and displayImage with ImgUpdateDirection
 * compresses, rotates and uploads the image as Base64 through the presenter's mylogo. showData
 * keeps the returned image paths in url and url2. Submit needs a nickname plus url or the stored
 * url3 before calling updateinfo, and showInfo writes the edits back to preferences on success.
 */
package com.calvitix.runing.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.myview.RoundedImageView;
import com.calvitix.runing.ui.entity.IdentitiyInformationEntity;
import com.calvitix.runing.ui.entity.IdentityInformationTwoEntity;
import com.calvitix.runing.ui.presenter.IdentitiyInformationPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.ViewHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdentityInformationActivity extends BaseActivity<IdentitiyInformationPresenter> implements View.OnClickListener {
    /**
     * Holds the latest picked or captured picture after comp and any EXIF rotation.
     * ImgUpdateDirection reads and may replace it, and showData puts it into the avatar view.
     */
    Bitmap bitmap;
    private TextView identityInformationGender, identityInformationRatingInformation;
    private RoundedImageView identityInformationLogo;
    private EditText identityInformationNickname, identityInformationWechat, identity_username;
    File file;
    /**
     * url and url2 start empty and are only set by a successful showData. url is what submit
     * sends, and url2 is what showInfo saves as the logo preference.
     */
    String url = "", url2 = "";
    /**
     * Avatar address read from the "logo" preference in initData. A non-empty value lets submit
     * pass without a new upload.
     */
    String url3 = "";

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.identity_information_comeback:
                finish();
                break;
            case R.id.identity_information_logo:
                // Both the camera and the album option sit behind the camera permission check.
                // Without that permission neither chooser item is offered, and a permission
                // request with code 1 is made instead.
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    // When the system says a rationale is due, a dialog asks first, and only its
                    // positive button issues the request. The negative button does nothing.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        new AlertDialog.Builder(this).setTitle("打开拍照权限?")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions(IdentityInformationActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    }

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(IdentityInformationActivity.this);
                    builder.setItems(new String[]{getResources().getString(R.string.photo_graph), getResources().getString(R.string.photo_album)}, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                //拍照
                                take_photo();

                            } else if (which == 1) {
                                //选择相册
                                select_photo();
                            }
                        }
                    });
                    builder.show();

                }

                break;
            case R.id.identity_information_gender_lay:
                if (identityInformationGender.getText().toString().equals("男")) {
                    identityInformationGender.setText("女");
                } else {
                    identityInformationGender.setText("男");
                }
                break;
            case R.id.identity_information_rating_information_lay:
                Intent intent = new Intent(this, RatingInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.identity_information_sumbit:
                if (identityInformationNickname.getText().toString().equals("")) {
                    ViewHolder.showToast(this, "昵称不能为空");
                    return;
                }
                // The avatar check passes with either a fresh upload result (url) or a previously
                // stored logo (url3). Only url is sent below, so when only url3 is set, an empty
                // string goes to updateinfo.
                if (url.equals("") && url3.equals("")) {
                    ViewHolder.showToast(this, "头像不能为空");
                    return;
                }
                jiaZai();
                getP().updateinfo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId(), identityInformationGender.getText().toString(),
                        identityInformationNickname.getText().toString(),
                        "", url, identityInformationWechat.getText().toString());

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null) {
            bitmap = null;
        }
    }

    public void select_photo() {
        // Album picking requires write access to external storage. Without it, a request with code
        // 1 is made and the album is not opened on this tap.
        int storagePermission;
        storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openAlbum();
        }
    }

    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, 200);
    }

    /**
     * 调用照相机
     */
    public void take_photo() {
        int sdkVersion = Build.VERSION.SDK_INT;
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (ViewHolder.hasSdcard()) {
            // The file name has one-second resolution, so two captures in the same second get the
            // same name.
            String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            outputImagepath = new File(Environment.getExternalStorageDirectory(), timeStamp + ".jpg");
            if (sdkVersion < Build.VERSION_CODES.N) {
                //小于7.0的版本直接使用文件路径
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputImagepath));
            } else {
                //兼容7.0，使用MediaStore生成的路径
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, outputImagepath.getAbsolutePath());
                Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }


        }
        // Started even without external storage. In that case the intent has no EXTRA_OUTPUT and
        // outputImagepath is not updated for this capture.
        startActivityForResult(photoIntent, 300);
    }

    /**
     * Set by take_photo and read back in onActivityResult for request 300, because the camera
     * writes its picture to this file rather than returning the path.
     */
    private File outputImagepath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {

            case 200:
                // A null intent is ignored, so nothing is shown or uploaded.
                if (intent != null) {
                    // API 19 and later may return document URIs, so they take the KitKat path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        handleImgeOnKitKat(intent);
                    } else {
                        handleImageBeforeKitKat(intent);
                    }

                }
                break;
            case 300:
                // outputImagepath is a field set in take_photo; it is null with no external storage
                // or in a recreated activity, and displayImage then shows the failure toast.
                displayImage(outputImagepath == null ? null : outputImagepath.getAbsolutePath());
                break;
            default:
                break;
        }
    }

    public void displayImage(String imagePath) {
        // An empty or null path skips decoding and shows the failure toast. Any exception while
        // decoding, rotating or uploading is printed and otherwise swallowed.
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                // bitmap must be assigned before ImgUpdateDirection runs, because that method
                // reads the field rather than taking the image as an argument.
                bitmap = comp(ViewHolder.adjustImage(this, imagePath));
                ImgUpdateDirection(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "图片获取失败", Toast.LENGTH_LONG).show();
        }
    }

    private Bitmap comp(Bitmap image) {
        // The image is first re-encoded to JPEG bytes so that its pixel size can be read from a
        // stream and then decoded again with subsampling.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The size is counted in whole KiB. For example, 1,049,600 bytes is 1025 KiB and is
        // re-encoded at quality 50, while 1,049,599 bytes is 1024 KiB and is kept.
        if (baos.toByteArray().length / 1024 > 1024) { //判断如果图片大于1024k,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里以质量50压缩，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读取图片尺寸
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight. The returned
        // bitmap is null and is overwritten below.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;

        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f

        int be = 1;//be=1表示不缩放
        // The scale factor comes from the longer side. A 1920x1080 image gives (int)(1920 / 480) =
        // 4, and 3000x4000 gives (int)(4000 / 800) = 5. A square image matches neither branch and
        // keeps be = 1 at any size.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;//降低图片从ARGB888到RGB565
        // A fresh stream is needed because the bounds-only decode already consumed the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    private void ImgUpdateDirection(String imagePath) {
        // EXIF orientation values other than the three rotations, including undefined and mirrored
        // ones, leave digree at 0 and the bitmap unrotated.
        int digree = 0;
        try {
            // Orientation is read from the original file at imagePath, not from the re-encoded
            // bitmap, whose JPEG bytes carry no EXIF data.
            ExifInterface exif = new ExifInterface(imagePath);
            Log.i("tag", "exif》》》》》》》》》》》》》》》" + exif);
            // 读取图片中相机方向信息
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
            if (digree != 0) {
                // 旋转图片
                Matrix m = new Matrix();
                m.postRotate(digree);
                // createBitmap with the rotation matrix returns a new, rotated bitmap that
                // replaces the field. Filtering is on to smooth the result.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), m, true);
            }
            if (bitmap != null) {
                // The Base64 text and the literal type "png" go to the presenter's mylogo,
                // together with the same first three MyApplication values that updateinfo
                // receives.
                String bitmapToBase64 = ViewHolder.bitmapToBase64(bitmap);
                jiaZai();
                getP().mylogo(MyApplication.getApplication().getIdcode(), MyApplication.getApplication().getToken(),
                        MyApplication.getApplication().getId(), bitmapToBase64, "png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImgeOnKitKat(Intent intent) {
        try {
            String imagePath = null;
            Uri data = intent.getData();
            // Document URIs carry a document id instead of a direct path and are resolved per
            // provider. A plain content URI is queried as it is.
            if (DocumentsContract.isDocumentUri(this, data)) {
                String docId = DocumentsContract.getDocumentId(data);
                if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                    // Media document ids have the form type:number, so an id like image:42 yields
                    // the selection _id=42 on the images table.
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=" + docId.split(":")[1]);
                } else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {
                    // Download document ids are parsed as a number and appended to the public
                    // downloads URI. A non-numeric id throws, and the exception is caught below.
                    imagePath = getImagePath(ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)), null);
                }
            } else if ("content".equalsIgnoreCase(data.getScheme())) {
                imagePath = getImagePath(data, null);
            }
            // Falls back to the URI's own path. This covers file URIs and any provider whose query
            // gave no _data value.
            if (imagePath == null) {
                imagePath = data.getPath();
            }
            displayImage(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleImageBeforeKitKat(Intent intent) {
        try {
            displayImage(getImagePath(intent.getData(), null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Only the _data column of the first row is read. A null cursor or a cursor with no rows
        // yields null.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex("_data"));
            }
            cursor.close();
        }
        return path;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.identity_information_comeback).setOnClickListener(this);

        findViewById(R.id.identity_information_sumbit).setOnClickListener(this);

        identityInformationLogo = findViewById(R.id.identity_information_logo);
        identityInformationLogo.setOnClickListener(this);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // url3 keeps the raw preference, so a stored text "null" also counts as an existing avatar
        // in the submit check.
        url3 = MyApplication.getApplication().mSp.getString("logo", "");
        SharedPreferences mSp = MyApplication.getApplication().mSp;

        // The avatar view is first loaded with an empty address. It is then reloaded with url3
        // only when the preference is neither empty nor the text "null".
        getImage(this, identityInformationLogo, "");
        if (mSp.getString("logo", "").equals("null") || mSp.getString("logo", "").equals("")) {
        } else {
            getImage(this, identityInformationLogo, url3);
        }
        identity_username = findViewById(R.id.identity_username);
        ViewHolder.setEditTextInhibitInputSpeChat(identity_username);
        // The text "null" is shown as an empty field, just like a missing value. The same rule
        // applies to nikname and wxpay below.
        if (mSp.getString("username", "") == null || mSp.getString("username", "").equals("")
                || mSp.getString("username", "").equals("null")) {
            identity_username.setText("");
        } else {
            identity_username.setText(mSp.getString("username", ""));
        }


        TextView identity_information_id = findViewById(R.id.identity_information_id);
        identity_information_id.setText(mSp.getString("inviter", ""));

        identityInformationNickname = findViewById(R.id.identity_information_nickname);
        ViewHolder.setEditTextInhibitInputSpeChat(identityInformationNickname);
        if (mSp.getString("nikname", "") == null || mSp.getString("nikname", "").equals("")
                || mSp.getString("nikname", "").equals("null")) {
            identityInformationNickname.setText("");
        } else {
            identityInformationNickname.setText(mSp.getString("nikname", ""));
        }


        findViewById(R.id.identity_information_gender_lay).setOnClickListener(this);
        identityInformationGender = findViewById(R.id.identity_information_gender);
        identityInformationGender.setText(mSp.getString("sex", "男"));


        identityInformationWechat = findViewById(R.id.identity_information_wechat);
        if (mSp.getString("wxpay", "") == null || mSp.getString("wxpay", "").equals("")
                || mSp.getString("wxpay", "").equals("null")) {
            identityInformationWechat.setText("");
        } else {
            identityInformationWechat.setText(mSp.getString("wxpay", ""));
        }


        findViewById(R.id.identity_information_rating_information_lay).setOnClickListener(this);

        identityInformationRatingInformation = findViewById(R.id.identity_information_rating_information);

        findViewById(R.id.identity_information_real_name).setOnClickListener(this);


        // identity_information_number comes from the @BindView field below, not from findViewById,
        // and shows the stored mobile value.
        identity_information_number.setText(MyApplication.getApplication().mSp.getString("mobile", "") + "");
    }

    @BindView(R.id.identity_information_number)
    TextView identity_information_number;

    @Override
    public IdentitiyInformationPresenter newP() {
        return new IdentitiyInformationPresenter();
    }

    public void showError(NetError error) {
        close();
        ViewHolder.showToast(this, "网络异常");
    }


    public void showData(BaseModel<IdentitiyInformationEntity> data) {
        close();
        // The token from every response is stored before anything else. A token equal to "1" ends
        // handling there, with no toast and no view update.
        MyApplication.getApplication().setToken(this, data.getToken());
        if (data.getToken().equals("1")) {
            return;
        }
        // Status 0 shows the server message. Any other status is handled as success.
        if (data.getStatus() == 0) {
            ViewHolder.showToast(this, data.getMessage());
        } else {
            url = data.getData().getImgpath();
            url2 = data.getData().getImgrul();
            // The view gets the local compressed bitmap, not an image loaded from the returned
            // paths.
            identityInformationLogo.setImageBitmap(bitmap);
        }
    }

    public void showInfo(BaseModel<IdentityInformationTwoEntity> data) {
        close();
        MyApplication.getApplication().setToken(this, data.getToken());
        if (data.getToken().equals("1")) {
            return;
        }
        if (data.getStatus() == 0) {
            ViewHolder.showToast(this, data.getMessage());
        } else {
            SharedPreferences mSp = MyApplication.getApplication().mSp;
            // The saved values are taken from the views, not from the response, so the next
            // initData shows them.
            SharedPreferences.Editor edit = mSp.edit();
            edit.putString("nikname", identityInformationNickname.getText().toString());
            edit.putString("sex", identityInformationGender.getText().toString());
            edit.putString("wxpay", identityInformationWechat.getText().toString());
            // logo is only overwritten when showData recorded an image path during this activity's
            // lifetime. A submit without a new picture keeps the old logo preference.
            if (!url2.equals("")) {
                edit.putString("logo", url2);
            }
            edit.commit();
            ViewHolder.showToast(this, "修改成功");
            finish();
        }
    }

    @Override
    public int getLayoutId() {


        return R.layout.identity_information_activity;
    }
}
