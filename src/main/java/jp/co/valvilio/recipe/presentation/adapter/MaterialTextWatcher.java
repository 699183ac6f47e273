/*
 * Text watcher for one field of MaterialEditAdapter that copies each change into the shared
 * RecipeMaterialDto. The field code picks the target: 1 is servingFor, 2 is an item's
 * materialName, 3 is an item's quantity. Item rows use the position set by setPosition minus 1 as
 * the item index. Text longer than maxLength is recolored but not cut, and every change ends with
 * a call to the callback's onRetry.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import jp.co.valvilio.recipe.R;

class MaterialTextWatcher implements TextWatcher {

    final MaterialEditAdapter adapter;

    private EditText editText;

    private int fieldType;

    /**
     * An adapter position; it must be set to 1 or more before an item field changes, or the lookup
     * at index position - 1 fails.
     */
    private int position;

    private int maxLength;

    public MaterialTextWatcher(MaterialEditAdapter adapter, EditText editText, int field, int maxLength) {
        this.adapter = adapter;
        this.editText = editText;
        this.fieldType = field;
        this.maxLength = maxLength;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // color of text
        int textColor;
        // With maxLength 6, seven characters use color C23, while six or fewer use C11.
        if (s.length() > maxLength) {
            textColor = ContextCompat.getColor(adapter.context.getApplicationContext(), R.color.C23);
        } else {
            textColor = ContextCompat.getColor(adapter.context.getApplicationContext(), R.color.C11);
        }
        // A field code other than 1, 2 or 3 writes nothing and leaves the text color unchanged.
        switch (fieldType) {
            case 1:
                adapter.material.servingFor = s.toString();
                editText.setTextColor(textColor);
                break;
            case 2:
                adapter.material.items.get(position - 1).materialName = s.toString();
                editText.setTextColor(textColor);
                break;
            case 3:
                adapter.material.items.get(position - 1).quantity = s.toString();
                editText.setTextColor(textColor);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every text change, including the ones caused by setText during binding.
        adapter.callback.onRetry();
    }
}
