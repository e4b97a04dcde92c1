/*
 * Adds fixed pixel insets around every RecyclerView item, with constructors for one value, for
 * horizontal and vertical pairs, or for four sides. Each item gets its own insets, so neighbours
 * are separated by the sum: space 10 gives 20 px between items but 10 px at the list edges.
 */
package com.android.module_core.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 边距
 */
public class ItemSpacesDecoration extends RecyclerView.ItemDecoration {
    private int top;
    private int left;
    private int right;
    private int bottom;

    public ItemSpacesDecoration(int space) {
        this.left = space;
        this.top = space;
        this.right = space;
        this.bottom = space;
    }

    public ItemSpacesDecoration(int leftRight, int topBottom) {
        this.left = leftRight;
        this.top = topBottom;
        this.right = leftRight;
        this.bottom = topBottom;
    }

    public ItemSpacesDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.top = top;
        outRect.right = right;
        outRect.bottom = bottom;
    }
}
