/*
 * getItemOffsets reserves a strip of indicatorHeight below every child, and onDrawOver, which runs
 * after the children are drawn, paints one line per adapter item centred in that strip, switching
 * the colour of a single shared Paint for each line.
 */
package com.test.pulik.adpt;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// draws a short line for each card under the cards of a horizontal pager; the current card's line is marked
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {
    public static final int COLOR_ACTIVE = Color.parseColor("#0D47A1");
    public static final int COLOR_INACTIVE = Color.parseColor("#BDBDBD");

    /**
     * Sizes are dp scaled by the system density: at density 2 the lines are 32 px long, 8 px apart
     * and 4 px thick in a 32 px strip.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (density * 16);
    private final float lineLength = density * 16;
    private final float lineGap = density * 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicatorDecoration(){
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(density * 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = indicatorHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter().getItemCount();
        // The marked line is the first visible position, which needs a LinearLayoutManager; with
        // no visible item it is -1 and no line is marked.
        int active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // At density 2 with 3 items the row is 3*32 + 2*8 = 112 px, so on a 1080 px wide list it
        // starts at x = 484.
        float x = (parent.getWidth() - count * lineLength - (count - 1) * lineGap) / 2f;
        float y = parent.getHeight() - indicatorHeight / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? COLOR_ACTIVE : COLOR_INACTIVE);
            c.drawLine(x, y, x + lineLength, y, paint);
            x += lineLength + lineGap;
        }
    }
}
