// Stand-in for ShareSDK's OnekeyShare (the share SDK is not used here): it hands the picture to
// Android's own share chooser.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class OnekeyShare {
    private String imagePath;

    /** The SDK's single-sign-on switch; nothing to switch here. */
    public void disableSSOWhenAuthorize() {
    }

    /** The picture file to share. */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /** Opens the share chooser with the picture. */
    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        if (imagePath != null) {
            // Other apps may read the picture through the media store; a file URI is the fallback.
            String uri = null;
            try {
                uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, "share", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            send.putExtra(Intent.EXTRA_STREAM, uri != null ? Uri.parse(uri) : Uri.fromFile(new File(imagePath)));
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(Intent.createChooser(send, "分享到"));
    }
}
