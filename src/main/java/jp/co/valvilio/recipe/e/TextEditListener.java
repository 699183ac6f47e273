/*
 * Callback that receives the finished text together with the field it came from.
 */
package jp.co.valvilio.recipe.e;

import android.text.Editable;
import android.widget.EditText;

public interface TextEditListener {

    void onTextEdited(Editable s, EditText editText);
}
