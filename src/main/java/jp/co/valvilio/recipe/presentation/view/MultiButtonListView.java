/*
 * A ListView that also acts as the click listener for buttons inside its rows, and reports each
 * click as an item click.
 */
package jp.co.valvilio.recipe.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MultiButtonListView extends ListView implements View.OnClickListener {

    public MultiButtonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiButtonListView(Context context) {
        super(context);
    }

    @Override
    public void onClick(final View v) {
        // The button's tag must hold its row position as an Integer, or the cast fails. The view
        // id is passed as the item id.
        performItemClick(v, (Integer) v.getTag(), v.getId());
    }
}
