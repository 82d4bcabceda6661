/*
 * Stand-in for AutoScrollCircularPagerView (com.mindinventory), which no registry here serves: a
 * ViewPager2 that shows the adapter's slides and moves to the next one every few seconds, going
 * back to the first after the last.
 */
package com.mindinventory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public class AutoScrollCircularPagerView extends FrameLayout {
    private static final long SCROLL_INTERVAL_MS = 3000L;

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CircularAdapter<?> adapter;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, SCROLL_INTERVAL_MS);
        }
    };

    public AutoScrollCircularPagerView(Context context) {
        this(context, null);
    }

    public AutoScrollCircularPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CircularAdapter<?> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
    }

    public <E> void setItems(ArrayList<E> items) {
        setItems(items, false);
    }

    @SuppressWarnings("unchecked")
    public <E> void setItems(ArrayList<E> items, boolean clearPreviousElements) {
        if (adapter != null) {
            ((CircularAdapter<E>) adapter).setItems(items, clearPreviousElements);
        }
    }

    public ViewPager2 getViewPager() {
        return pager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(scroll);
        handler.postDelayed(scroll, SCROLL_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}
