/*
 * Shared UI helpers. They include a cached child-view lookup stored in a list row's tag, toasts,
 * the installed version name, two input filters, time formatting, and bitmap helpers. The bitmap
 * helpers scale a picture for upload, encode it to Base64, render a view and save the result.
 * Apart from get, which keeps a SparseArray in the row view's tag, the methods hold no state and
 * can be called in any order.
 */
package com.calvitix.runing.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.InputFilter;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Shared helpers: cached view lookup for list rows, toasts, the version sent as appver, input
 * filters and bitmap helpers for uploads and sharing.
 */
public class ViewHolder {
    /**
     * Matches any character that is not an ASCII letter or digit.
     */
    private static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9]");
    /**
     * Matches ASCII and full-width punctuation plus any whitespace.
     */
    private static final Pattern SPECIAL_CHAT = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\\s]");

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The row view's tag holds the cache. Any other object already in the tag would make this
        // cast fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A lookup that finds nothing stores null, so the next call searches again.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return (T) childView;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null if the package cannot be found.
            return null;
        }
    }

    /**
     * Seconds as HH:mm:ss.
     */
    public static String secToTime(int seconds) {
        // Zero and negative values both give all zeros.
        if (seconds <= 0) {
            return "00:00:00";
        }
        // For example, 3725 seconds gives 3725/3600 = 1, 3725/60%60 = 2 and 3725%60 = 5, so
        // "01:02:05"; hours past 99 just print wider.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Passwords: letters and digits only.
     */
    public static void setEditTextInhibitInputSpe(EditText editText) {
        // Returning "" drops the whole inserted chunk if any character matches, so pasting "ab-c"
        // inserts nothing; null accepts it unchanged. setFilters replaces any filters already on
        // the field, a length limit included.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                SPECIAL.matcher(source).find() ? "" : null});
    }

    /**
     * Names and messages: no punctuation or spaces.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        // Same all-or-nothing rule as above, with the broader punctuation and whitespace pattern.
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) ->
                SPECIAL_CHAT.matcher(source).find() ? "" : null});
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Decodes the picture at path, scaled down to at most 800 pixels a side.
     */
    public static Bitmap adjustImage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If the file cannot be decoded the size reads as -1, the loop is skipped, and the second
        // decode returns null.
        int size = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. For example, 3000 pixels gives 1500
        // at 2, still over 800, then 750 at 4, so it stops at 4.
        while (size / options.inSampleSize > 800) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the upload small. NO_WRAP leaves the Base64 text without line
        // breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Bitmap loadBitmapFromView(View view) {
        // Clamped to at least 1 because a zero-size bitmap cannot be created; a view not yet laid
        // out gives a 1x1 image.
        int w = Math.max(view.getWidth(), 1);
        int h = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap as a PNG in the app's pictures folder and returns its path.
     */
    public static String saveBitmap(Bitmap bitmap, Context context) {
        // The app's own external pictures folder needs no storage permission. It is null when
        // external storage is unavailable, so the code falls back to internal files.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The millisecond timestamp keeps names apart between saves.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Returns null if the file cannot be written.
            return null;
        }
        return file.getAbsolutePath();
    }
}
