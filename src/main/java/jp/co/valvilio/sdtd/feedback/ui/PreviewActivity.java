/*
 * Read-only summary of a param built by a form, shown before it is sent. It receives the param as
 * a parcel extra and lays out up to two labelled fields chosen by category, plus device model, OS
 * and region. Send, loading and result handling come from BaseFeedbackActivity. Because
 * createParam returns the received object and isValid keeps its default, sending from here posts
 * exactly what the form produced.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import jp.co.valvilio.sdtd.feedback.LayoutResources;
import jp.co.valvilio.sdtd.feedback.ResourceIds;
import jp.co.valvilio.sdtd.feedback.StringResources;
import jp.co.valvilio.sdtd.feedback.model.FeedbackCategory;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackParam;

public class PreviewActivity extends BaseFeedbackActivity {
  private SendFeedbackParam param;

  /**
   * Stores the param under the "param" key that onCreate reads back, carried in its Parcelable
   * form.
   */
  public static Intent createIntent(Context context, SendFeedbackParam param) {
    Intent intent = new Intent(context, PreviewActivity.class);
    intent.putExtra("param", param);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutResources.feedback_activity_preview);

    param = getIntent().getParcelableExtra("param");
    // Without a param there is nothing to show or send, so the screen fails at once instead of
    // later on a null category.
    if (param == null) {
      throw new IllegalArgumentException("Missing feedback param in Intent extras");
    }

    FeedbackCategory category = param.getCategory();

    // Both fields are made visible first so that every category starts from the same state before
    // its case hides what it does not use.
    findViewById(ResourceIds.field1_layout).setVisibility(View.VISIBLE);
    findViewById(ResourceIds.field2_layout).setVisibility(View.VISIBLE);
    switch (category) {
      case REPORT_BUG:
        // A bug report carries only a description, so the second field is hidden.
        findViewById(ResourceIds.field2_layout).setVisibility(View.GONE);
        ((TextView) findViewById(ResourceIds.field1)).setText(getString(StringResources.feedback_problem));
        ((TextView) findViewById(ResourceIds.field_preview1)).setText(param.getDescription());
        break;
      case REQUEST_FEATURE:
        ((TextView) findViewById(ResourceIds.field1)).setText(getString(StringResources.feedback_feature));
        ((TextView) findViewById(ResourceIds.field2)).setText(getString(StringResources.feedback_description));
        ((TextView) findViewById(ResourceIds.field_preview1)).setText(param.getTitle());
        ((TextView) findViewById(ResourceIds.field_preview2)).setText(param.getDescription());
        break;
      // The rating is shown through string concatenation, so a rating of 4 reads "4.0" and an
      // unset one would read "null".
      case RATING_FEEDBACK:
        ((TextView) findViewById(ResourceIds.field1))
            .setText(getString(StringResources.feedback_application_rating));
        ((TextView) findViewById(ResourceIds.field2))
            .setText(getString(StringResources.feedback_rating_description));
        ((TextView) findViewById(ResourceIds.field_preview1)).setText("" + param.getRating());
        ((TextView) findViewById(ResourceIds.field_preview2)).setText(param.getDescription());
        break;
    }

    ((TextView) findViewById(ResourceIds.device_model_preview)).setText(param.getDeviceModel());
    ((TextView) findViewById(ResourceIds.os_version_preview)).setText(param.getDeviceOs());
    ((TextView) findViewById(ResourceIds.region_setting_preview)).setText(param.getRegionalSettings());
  }

  /**
   * Returns the received param unchanged, so each submit from this screen sends the same object
   * again.
   */
  @Override
  protected SendFeedbackParam createParam() {
    return param;
  }
}
