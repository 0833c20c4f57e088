/*
 * Gives adapters built on the xrecyclerview RecyclerAdapter the same image loading that
 * BaseRecyclerAdapter has. getImage hands a path to the shared ImageLoader with caching, EXIF
 * handling, RGB_565 bitmaps and MyBaseAdapter's display listener. Binding and holder creation are
 * empty defaults for subclasses to replace.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class BaseRecyclerItemAdapter<T, P extends RecyclerView.ViewHolder> extends RecyclerAdapter<T, P> {


    public void getImage(Context context, ImageView imageView, String path) {
        // Null, empty and "null" paths are ignored, and the image view is left as it is.
        if (path != null && !path.equals("") && !path.equals("null")) {
            imageLoader.displayImage(
                    path, imageView,
                    options_beij, animateFirstListener);
        }
    }

    public BaseRecyclerItemAdapter(Context context) {
        super(context);
    }

    protected ImageLoadingListener animateFirstListener =
            new MyBaseAdapter.AnimateFirstDisplayListener();
    public DisplayImageOptions options_beij = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    protected ImageLoader imageLoader = ImageLoader.getInstance();


    @Override
    public void onBindViewHolder(P holder, int position) {

    }


    /**
     * Returns no holder, so a subclass must override this before rows are created.
     */
    @Override
    public P onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
