/*
 * GridLayoutManager with the given number of columns, used by the notes list; it adds no behaviour
 * of its own.
 */
package com.lwsipl.attractivelauncher.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout of the notes list.
 */
public final class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
