/*
 * Entry screen with three choices, each opening a feedback form under request code 1. When a form
 * ends with RESULT_OK, this screen also finishes with RESULT_OK, so one successful send closes the
 * whole flow.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.content.Intent;
import android.os.Bundle;

import jp.co.valvilio.sdtd.feedback.LayoutResources;
import jp.co.valvilio.sdtd.feedback.ResourceIds;

public class FeedbackTopActivity extends UpNavigationActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutResources.feedback_activity_feedback_top);

    // Each listener receives this activity so it can start its form with startActivityForResult
    // and the result comes back here.
    findViewById(ResourceIds.feedback1).setOnClickListener(new OpenRatingListener(this));
    findViewById(ResourceIds.feedback2).setOnClickListener(new OpenRequestFeatureListener(this));
    findViewById(ResourceIds.feedback3).setOnClickListener(new OpenReportBugListener(this));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // request code of the feedback forms opened from this screen
      case 1:
        if (resultCode == RESULT_OK) {
          setResult(RESULT_OK);
          finish();
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
