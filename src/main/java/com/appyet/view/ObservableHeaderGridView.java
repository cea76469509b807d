/*
 * An ObservableGridView under another name that adds only the constructor layout inflation calls.
 */
package com.appyet.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.ksoichiro.android.observablescrollview.ObservableGridView;

public class ObservableHeaderGridView extends ObservableGridView {
    public ObservableHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
