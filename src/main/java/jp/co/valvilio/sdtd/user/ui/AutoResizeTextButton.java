/*
 * Keeps the button's text on one line and, on each measure pass, scales the text down to fit the
 * width given by the parent. Scaling starts from the size the button had when built and never goes
 * below 21 px. Example: original 48 px, width 300, text 380 px plus 40 px padding plus 5 gives a
 * ratio of 300/425 ≈ 0.71, so about 33.9 px.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AutoResizeTextButton extends AppCompatButton {
    private int originalTextSize;

    public AutoResizeTextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTextSize();
    }

    public AutoResizeTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextSize();
    }

    public AutoResizeTextButton(Context context) {
        super(context);
        initTextSize();
    }

    private void initTextSize() {
        // Truncated to whole pixels, so 42.7 becomes 42; every pass restarts from this value.
        originalTextSize = (int) getTextSize();

        minTextSize = 21;
        setSingleLine();
    }

    private int minTextSize;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        Paint p = getPaint();

        // A width of 0 skips both the reset and the scaling.
        if (availableWidth != 0) {
            // reset original text size, to shrink only when needed
            setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);

            // measure text width
            float textWidth = p.measureText(this.getText().toString()) + getPaddingLeft() + getPaddingRight() + 5;

            // check if text exceed the button width, and adjust textsize if so
            float ratio = availableWidth / textWidth;
            // Above 1 the text fits at its original size; at exactly 1 the size works out to the
            // original.
            if (ratio <= 1.0f) {
                float currentTextSize = originalTextSize * ratio;
                currentTextSize = Math.max(minTextSize, currentTextSize);
                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
            }
        }
    }

}
