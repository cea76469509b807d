/*
 * Whether a pull may refresh is rechecked on every pull, using the child ids given to
 * setSwipeableChildren, which are looked up again each time.
 */
package com.appyet.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * A SwipeRefreshLayout whose pull refreshes only when none of its visible swipeable children can
 * scroll up.
 */
public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * With no ids set, canChildScrollUp is false, so a pull always refreshes.
     */
    private int[] swipeableChildren = new int[0];

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... ids) {
        swipeableChildren = ids;
    }

    @Override
    public boolean canChildScrollUp() {
        for (int id : swipeableChildren) {
            View child = findViewById(id);
            // Missing and hidden children are skipped; direction -1 means upward.
            if (child != null && child.getVisibility() == View.VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
