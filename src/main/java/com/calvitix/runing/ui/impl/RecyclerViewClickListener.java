package com.calvitix.runing.ui.impl;

import android.view.View;

/**
 * RecyclerView的Item点击和长按的监听
 */
public interface RecyclerViewClickListener {
    //RecyclerView点击监听
    void setRVOnclickListenr(View view, int position);
    //RecyclerView长按监听
    void setRVLongOnClickListener(View view, int position);
}
