/*
 * Draws horizontal divider lines over a RecyclerView's attached children, using public fields the
 * caller sets. Each draw pass reconfigures the shared Paint from the dash settings, stroke width
 * and optional color resource, then drawDividers places one line under each child except the last.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import jp.co.valvilio.recipe.util.CommonUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * When null, setColor is skipped and the paint keeps whatever color it already has.
     */
    @ColorRes
    public Integer colorRes;
    private Context context;
    public int dashGap;
    public int dashLength;
    /**
     * Left and right insets are given in dp and converted with CommonUtils.dpToPx on each draw.
     */
    public int leftInsetDp;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private Paint paint = new Paint(1);
    public int rightInsetDp;
    public int strokeWidth;

    public DividerItemDecoration(Context context) {
        this.context = context;
        this.strokeWidth = 1;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // A non-zero gap draws a dashed line, otherwise a solid one
        if (this.dashGap != 0) {
            // The interval array alternates a dashLength-pixel dash and a dashGap-pixel gap,
            // starting at phase 0.
            this.paint.setPathEffect(new DashPathEffect(new float[]{(float) this.dashLength, (float) this.dashGap}, 0.0f));
        } else {
            this.paint.setPathEffect(null);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        Integer num = this.colorRes;
        if (num != null) {
            this.paint.setColor(this.context.getResources().getColor(num.intValue()));
        }
        drawDividers(canvas, recyclerView);
    }

    public void drawDividers(Canvas canvas, RecyclerView recyclerView) {
        // For example, 16px of left padding and an 8dp inset put the line's start at 16 +
        // dpToPx(8).
        int paddingLeft = recyclerView.getPaddingLeft() + CommonUtils.dpToPx(this.leftInsetDp);
        int width = (recyclerView.getWidth() - recyclerView.getPaddingRight()) - CommonUtils.dpToPx(this.rightInsetDp);
        int childCount = recyclerView.getChildCount();
        // Stopping at childCount - 1 means the last attached child gets no line, even when more
        // adapter items are scrolled out of view.
        for (int i = 0; i < childCount - 1; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            // The line sits at the child's bottom plus its bottom margin, so it falls in the gap
            // below the row.
            int bottom = childAt.getBottom() + layoutParams.bottomMargin;
            canvas.drawLine((float) paddingLeft, (float) bottom, (float) width, (float) bottom, this.paint);
        }
    }
}
