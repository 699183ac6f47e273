/*
 * Watches an EditText and keeps a "length / max" counter view updated. Each change recolours both
 * the field and the counter, and the finished text is then passed to the listener.
 */
package jp.co.valvilio.recipe.e;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import jp.co.valvilio.recipe.R;

public class TextLengthWatcher implements TextWatcher {

    private EditText editText;
    private TextView counterView;
    private int maxLength;
    private Context context;

    private TextEditListener listener;

    public TextLengthWatcher(TextEditListener listener, EditText editText, TextView counterView, int maxLength) {
        this.listener = listener;
        this.editText = editText;
        this.counterView = counterView;
        context = editText.getContext();
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The input is never cut off. Going over maxLength only changes the colours and shows the
     * counter at full opacity. For example, 45 characters with a limit of 40 shows "45 / 40" in
     * C23.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();

        int color;
        float alpha;
        if (length > maxLength) {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.C23);
            alpha = 1f;
        } else {
            color = ContextCompat.getColor(context.getApplicationContext(), R.color.C11);
            alpha = 0.6f;
        }

        // The field and the counter share one colour, so the field itself also shows when the text
        // is too long.
        editText.setTextColor(color);

        counterView.setText(String.format(Locale.getDefault(), "%d / %d", length, maxLength));
        counterView.setTextColor(color);
        counterView.setAlpha(alpha);
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.onTextEdited(s, editText);
    }
}
