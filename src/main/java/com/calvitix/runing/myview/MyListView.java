/*
 * Paging rests on two flags. hasFooter is kept in step with the real footer by initView and
 * remoView. isLoading is set by onScroll just before it calls the listener, and only loadComplete
 * clears it. So each time the end is reached, the listener is called once until the caller reports
 * that the page has arrived.
 */
package com.calvitix.runing.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that loads the next page: once initView() has added the "load more" footer,
 * scrolling to the end calls ILoadListener.onLoad until loadComplete(); remoView() removes the
 * footer at the last page.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {
    private TextView footer;
    private boolean hasFooter;
    private boolean isLoading;
    private ILoadListener loadListener;

    public MyListView(Context context) {
        super(context);
        // The list listens to its own scrolling. A later setOnScrollListener from outside would
        // replace this listener and stop the paging.
        setOnScrollListener(this);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public interface ILoadListener {
        void onLoad();
    }

    public void setLoadListener(ILoadListener listener) {
        loadListener = listener;
    }

    public void initView() {
        // The footer is built once and reused, so remoView and a later initView remove and re-add
        // the same view.
        if (footer == null) {
            footer = new TextView(getContext());
            footer.setText("加载更多...");
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
        }
        if (!hasFooter) {
            // Passing false makes the footer not selectable, so tapping it fires no item click.
            addFooterView(footer, null, false);
            hasFooter = true;
        }
    }

    public void remoView() {
        if (hasFooter) {
            removeFooterView(footer);
            hasFooter = false;
        }
    }

    public void loadComplete() {
        isLoading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the footer, so the test holds once the footer row comes into
        // view. For example, 10 rows plus the footer make 11; with the first visible at 5 and 6
        // visible, 5+6 = 11 fires onLoad.
        if (hasFooter && !isLoading && loadListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            isLoading = true;
            loadListener.onLoad();
        }
    }
}
