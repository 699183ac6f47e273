/*
 * Updates the feedback form on each text-change event from RxBinding. It shows the character count
 * against a 2000 limit and sets the send button and colors from that count. Over 2000, sending is
 * disabled and the text and counter use C23. Empty or whitespace-only text also disables sending
 * but keeps the normal colors; any other text enables sending.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v4.content.ContextCompat;

import java.util.Locale;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.functions.Action1;

class FeedbackCharCountAction implements Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent> {
    final FeedbackActivity activity;

    FeedbackCharCountAction(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        updateCharCount(event);
    }

    public void updateCharCount(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent response) {
        // The value from text() is taken as the whole current form text.
        String text = response.text().toString();
        // length() counts UTF-16 code units, so a character outside the Basic Multilingual Plane
        // counts as two.
        int curTextNo = text.length();
        // Grouping separators follow the default locale; for example, 1500 characters shows "1,500
        // / 2,000" in an English locale.
        activity.characterCounter
                .setText(String.format(Locale.getDefault(), "%,d / %,d", curTextNo, 2000));
        // The limit is checked before emptiness, so exactly 2000 characters is allowed and 2001 is
        // blocked.
        if (curTextNo > 2000) {
            activity.sendButton
                    .setBackgroundResource(R.drawable.round_corner_2dp_c28);
            activity.sendButton.setEnabled(false);
            activity.formText.setTextColor(ContextCompat.getColor(
                    activity.getApplicationContext(), R.color.C23));
            activity.characterCounter
                    .setTextColor(ContextCompat.getColor(
                            activity.getApplicationContext(),
                            R.color.C23));
        } else if (CommonUtils.isEmptyAfterTrim(text)) {
            // Reached only at 2000 or fewer characters. Blank text disables the button with the
            // c28 background but restores the C11 and C14_T40 colors, which undoes C23 left from
            // an earlier over-limit state.
            activity.sendButton
                    .setBackgroundResource(R.drawable.round_corner_2dp_c28);
            activity.sendButton.setEnabled(false);
            activity.formText.setTextColor(ContextCompat.getColor(
                    activity.getApplicationContext(), R.color.C11));
            activity.characterCounter
                    .setTextColor(ContextCompat.getColor(
                            activity.getApplicationContext(),
                            R.color.C14_T40));
        } else {
            // Each of the three branches sets all four properties (background, enabled, text
            // color, counter color), so no value carries over from a previous state.
            activity.sendButton
                    .setBackgroundResource(R.drawable.round_corner_2dp_c10);
            activity.sendButton.setEnabled(true);
            activity.formText.setTextColor(ContextCompat.getColor(
                    activity.getApplicationContext(), R.color.C11));
            activity.characterCounter
                    .setTextColor(ContextCompat.getColor(
                            activity.getApplicationContext(),
                            R.color.C14_T40));
        }
    }
}
