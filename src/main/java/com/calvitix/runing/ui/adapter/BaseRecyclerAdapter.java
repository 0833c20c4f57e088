/*
 * Gives adapters built on SimpleRecAdapter one shared way to load remote images. getImage passes a
 * path to the Universal Image Loader singleton with memory and disk caching, EXIF orientation and
 * RGB_565 bitmaps, plus a display listener from MyBaseAdapter. The binding, layout id and holder
 * factory are empty defaults, and subclasses such as HomePageProductAdapter override them.
 */
package com.calvitix.runing.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class BaseRecyclerAdapter<T, P extends RecyclerView.ViewHolder> extends SimpleRecAdapter<T, P> {


    public void getImage(Context context, ImageView imageView, String path) {
        // A null or empty path, or the literal text "null", skips loading, so the view keeps its
        // current image. The context argument is not read.
        if (path != null && !path.equals("") && !path.equals("null")) {
            imageLoader.displayImage(
                    path, imageView,
                    options_beij, animateFirstListener);
        }
    }

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    protected ImageLoadingListener animateFirstListener = new MyBaseAdapter.AnimateFirstDisplayListener();
    /**
     * RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory but drops
     * transparency.
     */
    public DisplayImageOptions options_beij = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    protected ImageLoader imageLoader = ImageLoader.getInstance();


    @Override
    public void onBindViewHolder(P holder, int position) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public P newViewHolder(View view) {
        return null;
    }
}
