package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Base of the ListView adapters, with the shared image loading.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public void getImage(Context context, ImageView imageView, String path) {
        // Null, empty and the text "null" are no image: the ImageView is left as it is.
        if (path != null && !path.equals("") && !path.equals("null")) {
            ImageLoader.getInstance().displayImage(path, imageView, options, new AnimateFirstDisplayListener());
        }
    }

    /**
     * Fades an image in the first time it is shown.
     */
    public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null && view instanceof ImageView && displayedImages.add(imageUri)) {
                FadeInBitmapDisplayer.animate(view, 500);
            }
        }
    }
}
