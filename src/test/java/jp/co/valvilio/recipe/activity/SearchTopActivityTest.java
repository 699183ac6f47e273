package jp.co.valvilio.recipe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.testing.Host;

@RunWith(RobolectricTestRunner.class)
public class SearchTopActivityTest {

    @Test
    public void wordLimitsShowTheirMessages() {
        Host.server();
        SearchTopActivity top = Robolectric.buildActivity(SearchTopActivity.class).setup().get();
        EditText words = (EditText) top.findViewById(R.id.SearchText);
        EditText excluded = (EditText) top.findViewById(R.id.SearchExclusionWord);

        words.setText("");
        top.findViewById(R.id.searchBtn).performClick();
        assertEquals(top.getString(R.string.invalid_search_info), ShadowToast.getTextOfLatestToast());

        words.setText("a b c d e f");
        top.findViewById(R.id.searchBtn).performClick();
        AlertDialog tooMany = Host.awaitDialog();
        assertEquals(top.getString(R.string.maximum_five_keywords_dialog_message), shadowOf(tooMany).getMessage().toString());
    }
}
