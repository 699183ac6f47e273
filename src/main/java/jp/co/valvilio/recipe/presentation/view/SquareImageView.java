/*
 * Lets ImageView measure normally, then replaces only the height. A 300 px wide cell is therefore
 * 300 px tall, whatever height the parent offered.
 */
package jp.co.valvilio.recipe.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that measures itself as a square, using its measured width as height.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context pContext) {
        super(pContext);
    }

    public SquareImageView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public SquareImageView(Context pContext, AttributeSet pAttrs, int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
    }

    @Override
    protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        // super must run first, because the measured width is only valid after it.
        // setMeasuredDimension is skipped when the view is already square.
        super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);

      final int width = getMeasuredWidth();
      if (width != getMeasuredHeight()) {
        setMeasuredDimension(width, width);
      }
    }
}
