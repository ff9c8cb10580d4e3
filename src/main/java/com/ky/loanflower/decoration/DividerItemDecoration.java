/*
 * RecyclerView decoration for a vertical list. The constructor converts the height to pixels and
 * fixes the paint once. getItemOffsets reserves a gap under every item, and onDraw fills each
 * visible child's gap with a rectangle.
 */
package com.ky.loanflower.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的分割线：每个 item 下方一条 height dp 高、颜色 color 的线。
 * color may come without an alpha byte (0xF6F6F6); it is drawn opaque.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int mHeight;
    private Paint mPaint;

    public DividerItemDecoration(Context context, int heightDp, int color) {
        // Rounds dp to pixels. For example, 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, which
        // casts to 3 px.
        mHeight = (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For example, 0xF6F6F6 | 0xFF000000 = 0xFFF6F6F6. Any alpha already in color is
        // overwritten with full opacity.
        mPaint.setColor(color | 0xFF000000);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets a gap too, so a line is drawn under it as well.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's inner width, between its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin, inside the gap that getItemOffsets
            // reserved.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
