/*
 * Collects a feedback form and one to five images and submits it through the presenter. An image
 * comes from the camera (request 300) or a gallery pick (request 200); onActivityResult turns it
 * into a file path for displayImage, which shrinks it into the shared bitmap field and lets
 * ImgUpdateDirection rotate it by EXIF and upload it as Base64. showDate then stores the returned
 * server path and that bitmap in the lowest free of five slots, tracked in list. Submission joins
 * the stored paths with commas; each presenter call is preceded by jiaZai() and each result
 * handler starts with close().
 */
package com.calvitix.runing.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.net.NetError;

import com.calvitix.runing.MyApplication;
import com.calvitix.runing.R;
import com.calvitix.runing.base.BaseActivity;
import com.calvitix.runing.model.BaseModel;
import com.calvitix.runing.ui.entity.ImageEntity;
import com.calvitix.runing.ui.presenter.ProblemFeedBackPresenter;
import com.calvitix.runing.util.PermissionsCheckerUtils;
import com.calvitix.runing.util.StringTools;
import com.calvitix.runing.util.ViewHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ProblemFeedbackActivity extends BaseActivity<ProblemFeedBackPresenter> implements View.OnClickListener {


    @BindView(R.id.problem_feedback_comeback)
    ImageView problemFeedbackComeback;
    @BindView(R.id.problem_feedback_name)
    EditText problemFeedbackName;
    @BindView(R.id.problem_feedback_phone)
    EditText problemFeedbackPhone;
    @BindView(R.id.problem_feedback_idcode)
    EditText problemFeedbackIdcode;
    @BindView(R.id.problem_feedback_spinner_iv)
    ImageView problemFeedbackSpinnerIv;
    @BindView(R.id.problem_feedback_spinner)
    TextView problemFeedbackSpinner;
    @BindView(R.id.problem_feedback_value)
    EditText problemFeedbackValue;
    @BindView(R.id.problem_feedback_add_img)
    ImageView problemFeedbackAddImg;
    @BindView(R.id.problem_feedback_one_img)
    ImageView problemFeedbackOneImg;
    @BindView(R.id.problem_feedback_one_delete)
    ImageView problemFeedbackOneDelete;

    @BindView(R.id.problem_feedback_two_img)
    ImageView problemFeedbackTwoImg;
    @BindView(R.id.problem_feedback_two_delete)
    ImageView problemFeedbackTwoDelete;

    @BindView(R.id.problem_feedback_three_img)
    ImageView problemFeedbackThreeImg;
    @BindView(R.id.problem_feedback_three_delete)
    ImageView problemFeedbackThreeDelete;

    @BindView(R.id.problem_feedback_four_img)
    ImageView problemFeedbackFourImg;
    @BindView(R.id.problem_feedback_four_delete)
    ImageView problemFeedbackFourDelete;
    @BindView(R.id.problem_feedback_five_img)
    ImageView problemFeedbackFiveImg;
    @BindView(R.id.problem_feedback_five_delete)
    ImageView problemFeedbackFiveDelete;
    @BindView(R.id.problem_feedback_sumbit)
    TextView problemFeedbackSumbit;
    @BindView(R.id.problem_feedback_one)
    View problemFeedbackOne;
    @BindView(R.id.problem_feedback_two)
    View problemFeedbackTwo;
    @BindView(R.id.problem_feedback_three)
    View problemFeedbackThree;
    @BindView(R.id.problem_feedback_four)
    View problemFeedbackFour;
    @BindView(R.id.problem_feedback_five)
    View problemFeedbackFive;

    @BindView(R.id.problem_feedback_all)
    View problemFeedbackAll;
    /**
     * Category code: "0" means none chosen and blocks submission; the five category rows set "1"
     * to "5", and the string is passed unchanged to workorderSumbit.
     */
    String apinner="0";
    /**
     * Target file for the camera, set by take_photo only when ViewHolder.hasSdcard() is true; it
     * is named from the current time to the second under the external storage root.
     */
    private File outputImagepath;
    /**
     * One map per filled slot: "number" is the slot "1" to "5" as a String and "path" the server
     * path returned for that image. Entries are in insertion order, not slot order, and the add
     * button refuses when five are already stored.
     */
    private ArrayList<Map<String,Object>> list;
    @Override
    public void initData(Bundle savedInstanceState) {
        problemFeedbackComeback.setOnClickListener(this);
        ViewHolder.setEditTextInhibitInputSpeChat(problemFeedbackIdcode);
        problemFeedbackSumbit.setOnClickListener(this);
        problemFeedbackAddImg.setOnClickListener(this);
        // Delete icons start hidden; setImageBitmap shows one when its slot is filled and the
        // matching delete case hides it again.
        problemFeedbackOneDelete.setVisibility(View.INVISIBLE);
        problemFeedbackOneDelete.setOnClickListener(this);
        problemFeedbackTwoDelete.setVisibility(View.INVISIBLE);
        problemFeedbackTwoDelete.setOnClickListener(this);
        problemFeedbackThreeDelete.setVisibility(View.INVISIBLE);
        problemFeedbackThreeDelete.setOnClickListener(this);
        problemFeedbackFourDelete.setVisibility(View.INVISIBLE);
        problemFeedbackFourDelete.setOnClickListener(this);
        problemFeedbackFiveDelete.setVisibility(View.INVISIBLE);
        problemFeedbackFiveDelete.setOnClickListener(this);
        problemFeedbackSpinner.setOnClickListener(this);
        problemFeedbackSpinnerIv.setOnClickListener(this);
        problemFeedbackOne.setOnClickListener(this);
        problemFeedbackTwo.setOnClickListener(this);
        problemFeedbackThree.setOnClickListener(this);
        // The list is created here, so every handler that reads it relies on this having run
        // first.
        list=new ArrayList<>();
        problemFeedbackFour.setOnClickListener(this);
        problemFeedbackFive.setOnClickListener(this);

    }

    @Override
    public ProblemFeedBackPresenter newP() {
        return new ProblemFeedBackPresenter();
    }

    @Override
    protected PermissionsCheckerUtils permissionsChecker() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.problem_feedback_activity;
    }
    @Override
    public void onClick(View view) {
        // Category rows set apinner and the label, then hide the picker panel problemFeedbackAll,
        // which the label and its arrow both reopen. The label text is for display only;
        // submission sends apinner.
        switch (view.getId()) {
            case R.id.problem_feedback_one:
                apinner="1";
                problemFeedbackSpinner.setText("用户问题 ");
                problemFeedbackAll.setVisibility(View.GONE);
                break;
            case R.id.problem_feedback_two:
                apinner="2";
                problemFeedbackSpinner.setText("交换问题");
                problemFeedbackAll.setVisibility(View.GONE);
                break;
            case R.id.problem_feedback_three:
                apinner="3";
                problemFeedbackSpinner.setText("计步/闪点问题");
                problemFeedbackAll.setVisibility(View.GONE);
                break;
            case R.id.problem_feedback_four:
                apinner="4";
                problemFeedbackSpinner.setText("商城问题");
                problemFeedbackAll.setVisibility(View.GONE);
                break;
            case R.id.problem_feedback_five:
                apinner="5";
                problemFeedbackSpinner.setText("其他问题");
                problemFeedbackAll.setVisibility(View.GONE);
                break;
            case R.id.problem_feedback_comeback:
                finish();
                break;
            case R.id.problem_feedback_sumbit:
                // Checks run in this order and the first failure shows its toast and breaks, so
                // one click shows at most one message and sends nothing. The phone only needs
                // exactly 11 characters, the ID code fails only when StringTools.validator returns
                // 1, and at least one stored image is required.
                if(problemFeedbackName.getText().toString().equals("")){
                    Toast.makeText(this,"姓名不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(problemFeedbackPhone.getText().toString().equals("")){
                    Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(problemFeedbackPhone.getText().toString().length()!=11){
                    Toast.makeText(this,"手机号格式不对",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(problemFeedbackIdcode.getText().toString().equals("")){
                    Toast.makeText(this,"身份证号不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(StringTools.validator(problemFeedbackIdcode.getText().toString())==1){
                    Toast.makeText(this,"身份证号不正确",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(problemFeedbackValue.getText().toString().equals("")){
                    Toast.makeText(this,"内容不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(apinner.equals("0")){
                    Toast.makeText(this,"请选择问题类型",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(list.size()==0){
                    Toast.makeText(this,"请上传图片",Toast.LENGTH_SHORT).show();
                    break;
                }
                Map<String,Object> map=new HashMap<>();
                // Joins the stored paths in list order, which can differ from slot order: fill
                // slots 1 and 2, delete slot 1, add again, and list is [slot 2, slot 1], so images
                // is "p2,p1". The chain covers sizes 1 to 5.
                String images ="";
                if(list.size()==1){
                     images+=list.get(0).get("path");
                }else  if(list.size()==2){
                     images+=list.get(0).get("path")+","+list.get(1).get("path");
                }else  if(list.size()==3){
                    images+=list.get(0).get("path")+","+list.get(1).get("path")+","+list.get(2).get("path");
                }else  if(list.size()==4){
                    images+=list.get(0).get("path")+","+list.get(1).get("path")+","+list.get(2).get("path")+","+list.get(3).get("path");
                }else  if(list.size()==5){
                    images+=list.get(0).get("path")+","+list.get(1).get("path")+","+list.get(2).get("path")+","+list.get(3).get("path")+","+list.get(4).get("path");
                }
                // jiaZai() precedes the request; the close() calls in showSumbit and showError are
                // its counterparts.
                jiaZai();

                // Arguments: idcode, token and id from MyApplication, then the joined image paths,
                // the category code, and the form's ID code, phone, name and description.
                getP().workorderSumbit(MyApplication.getApplication().getIdcode(),MyApplication.getApplication().getToken(),MyApplication.getApplication().getId(),images,apinner,problemFeedbackIdcode.getText().toString(),problemFeedbackPhone.getText().toString(),problemFeedbackName.getText().toString(),problemFeedbackValue.getText().toString());
                break;
            case R.id.problem_feedback_spinner:
                problemFeedbackAll.setVisibility(View.VISIBLE);
                break;
            case R.id.problem_feedback_spinner_iv:
                problemFeedbackAll.setVisibility(View.VISIBLE);
                break;
            case R.id.problem_feedback_add_img:
                // Only five slots exist, so a sixth image is refused; return leaves onClick at
                // once.
                if(list.size()==5){
                    Toast.makeText(this, "最多只能添加5张图片", Toast.LENGTH_LONG).show();
                    return;
                }
                // Without CAMERA permission this click only requests it with code 1 and ends; the
                // source chooser below is reached only when the permission is already granted, so
                // gallery picks are gated by this camera check too.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // When a rationale is due, a dialog asks first: its positive button makes the
                    // same request and its negative button does nothing.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        AlertDialog.Builder dialog =
                                new AlertDialog.Builder(ProblemFeedbackActivity.this);
                        dialog.setTitle("打开拍照权限?")
                                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        ActivityCompat.requestPermissions(ProblemFeedbackActivity.this,
                                                new String[]{Manifest.permission.CAMERA},
                                                1);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                }).create().show();
                    } else {
                        ActivityCompat.requestPermissions(ProblemFeedbackActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                1);
                    }
                } else {

                    // Item 0 starts the camera and item 1 the gallery; the gallery path also
                    // checks storage permission in select_photo.
                    final android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(ProblemFeedbackActivity.this);
                    String[] items = {getResources().getString(R.string.photo_graph), getResources().getString(R.string.photo_album)};
                    builder1.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == 0) {
                                take_photo();
                            } else if (i == 1) {
                                select_photo();
                            }
                        }
                    });
                    builder1.show();
                }
                break;
            // Each delete case removes the map whose "number" matches its slot, clears that
            // ImageView, hides its icon, sets the shared bitmap to null and returns; ""+ turns the
            // stored Object into a String for the comparison. If the slot is empty the loop finds
            // nothing and the case just breaks.
            case R.id.problem_feedback_one_delete:
                for(int i =0;i<list.size();i++){
                    if((""+list.get(i).get("number")).equals("1")){
                        list.remove(i);
                        bitmap=null;
                        problemFeedbackOneImg.setImageBitmap(null);
                        problemFeedbackOneDelete.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
                break;
            case R.id.problem_feedback_two_delete:
                for(int i =0;i<list.size();i++){
                    if((""+list.get(i).get("number")).equals("2")){
                        list.remove(i);
                        bitmap=null;
                        problemFeedbackTwoImg.setImageBitmap(null);
                        problemFeedbackTwoDelete.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
                break;
            case R.id.problem_feedback_three_delete:
                for(int i =0;i<list.size();i++){
                    if((""+list.get(i).get("number")).equals("3")){
                        list.remove(i);
                        bitmap=null;
                        problemFeedbackThreeImg.setImageBitmap(null);
                        problemFeedbackThreeDelete.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
                break;
            case R.id.problem_feedback_four_delete:
                for(int i =0;i<list.size();i++){
                    if((""+list.get(i).get("number")).equals("4")){
                        list.remove(i);
                        bitmap=null;
                        problemFeedbackFourImg.setImageBitmap(null);
                        problemFeedbackFourDelete.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
                break;
            case R.id.problem_feedback_five_delete:
                for(int i =0;i<list.size();i++){
                    if((""+list.get(i).get("number")).equals("5")){
                        list.remove(i);
                        bitmap=null;
                        problemFeedbackFiveImg.setImageBitmap(null);
                        problemFeedbackFiveDelete.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 200 is the request code from openAlbum and 300 from take_photo. The camera result is not
        // read from data; the photo is read from the file set in outputImagepath, because it was
        // passed as EXTRA_OUTPUT. It is null with no external storage or in a recreated activity.
        if(requestCode==200) {
            // For request 200 the result is processed whenever data is non-null; resultCode is not
            // read on this path.
            if (data != null) {
                // Document URIs exist from 4.4 on, so only the KitKat branch decodes them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //4.4及以上版本使用这个方法处理图片
                    handleImgeOnKitKat(data);
                } else {
                    //4.4以下版本使用这个方法处理图片
                    handleImageBeforeKitKat(data);
                }
            }
        }else if(requestCode==300 && resultCode==RESULT_OK){
            // A null path makes displayImage show its failure toast instead of loading anything.
            displayImage(outputImagepath == null ? null : outputImagepath.getAbsolutePath());
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null)
            bitmap = null;
    }
    /**
     * Shared image: displayImage stores the compressed picture here, ImgUpdateDirection rotates
     * and uploads it, showDate places it in a slot and the delete cases reset it, so a slot shows
     * whatever this field holds when showDate runs.
     */
    Bitmap bitmap;
    // 把图片放进第一个空闲的位置（1到5）
    public void setImageBitmap(String path,Bitmap b){
        // With an empty list slot 1 is free, so it is filled without the search below.
        if(list.size()==0){
            Map<String,Object> map=new HashMap<>();
            map.put("number","1");
            map.put("path",path);
            problemFeedbackOneImg.setImageBitmap(b);
            problemFeedbackOneDelete.setVisibility(View.VISIBLE);
            list.add(map);
        }else{
            // Finds the lowest free slot by deleting every used number from "12345" and taking the
            // first remaining digit: with slots 1 and 3 used, s becomes "245" and slot 2 is
            // chosen. With all five used s would be empty and substring(0,1) would throw, so
            // callers must stay below five.
            String s="12345";
            for(int i = 0;i<list.size();i++){
                s=s.replace(""+list.get(i).get("number"),"");
            }
            Map<String,Object> map=new HashMap<>();
            map.put("number",s.substring(0,1));
            map.put("path",path);
            // Exactly one branch matches, so their order does not matter; the map is added to list
            // only after the image is set.
            if(s.substring(0,1).equals("2")){
                problemFeedbackTwoImg.setImageBitmap(b);
                problemFeedbackTwoDelete.setVisibility(View.VISIBLE);
            }else if(s.substring(0,1).equals("3")){
                problemFeedbackThreeImg.setImageBitmap(b);
                problemFeedbackThreeDelete.setVisibility(View.VISIBLE);
            }
            else if(s.substring(0,1).equals("1")){
                problemFeedbackOneImg.setImageBitmap(b);
                problemFeedbackOneDelete.setVisibility(View.VISIBLE);
            }
            else if(s.substring(0,1).equals("4")){
                problemFeedbackFourImg.setImageBitmap(b);
                problemFeedbackFourDelete.setVisibility(View.VISIBLE);
            }
            else if(s.substring(0,1).equals("5")){
                problemFeedbackFiveImg.setImageBitmap(b);
                problemFeedbackFiveDelete.setVisibility(View.VISIBLE);
            }
            list.add(map);
        }
    }
    public void select_photo() {
        //外部存储的写权限
        if (ContextCompat.checkSelfPermission(ProblemFeedbackActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Missing storage permission only triggers a request with code 1; the album opens only
            // when the permission is already held.
            ActivityCompat.requestPermissions(ProblemFeedbackActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openAlbum();
        }

    }
    // 打开相册选择图片
    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, 200);
    }

    public void take_photo() {
        int sdkVersion = Build.VERSION.SDK_INT;
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否挂载了SD卡
        if (ViewHolder.hasSdcard()) {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                    "yyyy_MM_dd_HH_mm_ss");
            // The name has one-second resolution, so two captures within the same second reuse the
            // same file.
            String filename = timeStampFormat.format(new Date());
            outputImagepath = new File(Environment.getExternalStorageDirectory(),
                    filename + ".jpg");
            if (sdkVersion < Build.VERSION_CODES.N) {
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(outputImagepath));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, outputImagepath.getAbsolutePath());
                Uri uri = this.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                contentValues);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        uri);
            }
        }
        // Without external storage no EXTRA_OUTPUT is added and outputImagepath is not assigned on
        // this call.
        startActivityForResult(openCameraIntent, 300);
    }
    //质量和尺寸的压缩
    private Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 first; if that JPEG exceeds 1024 KB by integer division (at least 1,049,600
        // bytes) it is re-encoded at quality 50, and whichever buffer remains is decoded below.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        // outWidth and outHeight come from the bounds-only pass, which allocates no pixels.
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        int be = 1;//be=1表示不缩放
        // Sample size follows the longer side: a 1920×1080 landscape gives (int)(1920/480) = 4, a
        // 1080×1920 portrait gives (int)(1920/800) = 2, and a square image keeps 1 because neither
        // branch applies. The decoder rounds values that are not powers of two down, so 3 acts as
        // 2.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        // RGB_565 uses two bytes per pixel instead of four and has no alpha.
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;//降低图片从ARGB_8888到RGB_565
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // A fresh stream is needed because the bounds pass consumed the first one.
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }



    /**
     * Reads the EXIF orientation from the file at path, not from the bitmap, rotates the shared
     * bitmap by 90, 180 or 270 degrees for those tags, and uploads the result as Base64 with
     * format "png". Other tags, such as mirrored ones, and a missing tag (default 0) leave it
     * unrotated; an unreadable file returns before any upload.
     */
    private void ImgUpdateDirection(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        int tag = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        int digree = 0;
        switch (tag) {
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
            Matrix m = new Matrix();
            m.postRotate(digree);
            // filter=true smooths the rotated pixels; the result replaces the field, so showDate
            // receives the upright image.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        // comp can return null when decoding fails; then nothing is uploaded.
        if(bitmap!=null) {
            String byte64 = ViewHolder.bitmapToBase64(bitmap);
            jiaZai();
            // jiaZai() precedes the upload; showDate and showError each start with close().
            getP().workorderUploadimg(MyApplication.getApplication().getIdcode(),MyApplication.getApplication().getToken(),MyApplication.getApplication().getId(),byte64,  "png");

        }
    }

    /**
     * 处理小于4.4的手机获取到的图片，调用该方法进行图片路径的获取以加载图片
     *
     * @param data intent对象，其中含有图片URI
     */
    private void handleImageBeforeKitKat(Intent data) {
        // Unlike the 4.4+ path there is no fallback to uri.getPath(), so a URI without a _data row
        // reaches displayImage as null and triggers its failure toast.
        String imagePath = null;
        try {
            Uri uri = data.getData();
            imagePath = getImagePath(uri, null);
            displayImage(imagePath); // 根据图片路径显示图片
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理4.4及以上手机获取到的图片，调用该方法进行图片路径的获取以加载图片
     *
     * @param data intent对象，其中含有图片URI
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void handleImgeOnKitKat(Intent data) {
        try {
            String imagePath = null;
            Uri uri = data.getData();
            // Media documents have ids of the form type:rowId, e.g. "image:42", so split(":")[1]
            // gives "42" and the selection becomes "_id=42" on the images table. Downloads
            // documents carry a numeric id appended to the public downloads URI; a non-numeric id
            // throws NumberFormatException, caught below. Other document authorities leave
            // imagePath null.
            if (DocumentsContract.isDocumentUri(this, uri)) {
                // 如果是document类型的uri则通过document的id进行处理
                String docId = DocumentsContract.getDocumentId(uri);
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                // 针对非document类型的uri，可以直接用getImagePath(Uri,null)显示图片
                imagePath = getImagePath(uri, null);
            }
            if (imagePath == null)
                imagePath = uri.getPath();
            displayImage(imagePath);// 根据图片路径显示图片
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进行图片显示
     *
     * @param imagePath 图片路径
     */
    public void displayImage(String imagePath) {
        // Order matters: comp must fill bitmap before ImgUpdateDirection reads, rotates and
        // uploads it. Exceptions here are only printed with no toast; the failure toast is shown
        // only for an empty or null path.
        if (!TextUtils.isEmpty(imagePath))
            try {
                Bitmap bimapPath = ViewHolder.adjustImage(this, imagePath);
                bitmap = comp(bimapPath);
                ImgUpdateDirection(imagePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            Toast.makeText(ProblemFeedbackActivity.this, "图片获取失败", Toast.LENGTH_LONG).show();
    }

    /**
     * 通过传入的Uri以及selection条件获取图片路径
     *
     * @param uri 要查询的Uri
     * @param selection 查询条件，可为null
     * @return 图片路径
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Only the first row is read; a null cursor or an empty result returns null.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // If the provider has no _data column, getColumnIndex returns -1 and getString
                    // throws. The callers' catch blocks swallow this; the cursor is closed first.
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    public void showError(NetError error) {
        // Form and stored images are left unchanged; only close() runs and the error message is
        // toasted.
        close();
        ViewHolder.showToast(this,error.getMessage());
    }
    public void showDate(BaseModel<ImageEntity> date){
        close();
        // Code 1 means success: the server path from ImageEntity and the current bitmap go to the
        // next free slot. Any other code toasts the message and the image is not stored, so it is
        // neither shown nor submitted.
        if(date.getCode()==1){
            setImageBitmap(date.getData().getImgpath(),bitmap);
        }else{
            ViewHolder.showToast(ProblemFeedbackActivity.this, date.getMsg());
        }
    }

    public void showSumbit(BaseModel date) {
        close();
        // Success toasts and finishes the activity; otherwise the form stays filled for another
        // attempt.
        if(date.getCode()==1){
            ViewHolder.showToast(this,"提交成功");
            finish();
        }else{
            ViewHolder.showToast(ProblemFeedbackActivity.this, date.getMsg());
        }
    }
}
