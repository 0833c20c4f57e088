/*
 * Feeds banner images to a ViewFlow as an endless strip. A non-empty list reports
 * Integer.MAX_VALUE items, and every position wraps onto the list by modulo, so scrolling never
 * reaches an end.
 */
package com.calvitix.runing.myview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvitix.runing.R;
import com.calvitix.runing.ui.adapter.MyBaseAdapter;
import com.calvitix.runing.ui.entity.HouseOneEntity;

import java.util.List;

/**
 * The banner images of a ViewFlow. It counts "without end" (the ViewFlow starts in the middle,
 * setSelection(15000)), and position p shows banner p % size.
 */
public class ViewFlowAdapter extends MyBaseAdapter {
    Context context;
    List<HouseOneEntity.FlashListBean> list;

    public ViewFlowAdapter(Context context, List<HouseOneEntity.FlashListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty or null list reports 0 items, so the modulo in getItem and getView, which would
        // divide by zero on an empty list, is never reached.
        return list == null || list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position % list.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is reused only when it is already an ImageView. The placeholder is set
        // before getImage so that a reused view drops its old banner first. With three banners,
        // positions 3 and 6 both show banner 0.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(R.mipmap.logo_default);
        getImage(context, image, list.get(position % list.size()).getLogo());
        return image;
    }
}
