/*
 * Shared behaviour for the feedback screens: subclasses supply createParam and may narrow isValid,
 * and this class turns those into a send action, a preview hand-off and a network request. submit
 * builds a param, starts it through FeedbackManager.FeedbackSubmitter with this activity as both
 * success and error listener, and shows a progress dialog until one of the callbacks clears the
 * request. The request field is the shared state that onStop, onStart and the callbacks coordinate
 * on. Request code 2 ties a form to PreviewActivity, whose RESULT_OK closes the form with
 * RESULT_OK as well.
 */
package jp.co.valvilio.sdtd.feedback.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.sdtd.feedback.DrawableResources;
import jp.co.valvilio.sdtd.feedback.FeedbackDebugFlags;
import jp.co.valvilio.sdtd.feedback.FeedbackManager;
import jp.co.valvilio.sdtd.feedback.ResourceIds;
import jp.co.valvilio.sdtd.feedback.StringResources;
import jp.co.valvilio.sdtd.feedback.StyleResources;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackParam;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackResult;

abstract class BaseFeedbackActivity extends UpNavigationActivity implements Response.ErrorListener,
        Response.Listener<SendFeedbackResult> {
  /**
   * Created in onCreate and nulled in onDestroy; between requests setLoading only hides it.
   */
  private ProgressDialog progressDialog;
  /**
   * The single in-flight request, or null; cleared by both callbacks and by onStop, and checked to
   * decide whether anything needs cancelling.
   */
  private Request<?> request = null;
  /**
   * Set only when onStop cancelled a live request, and consumed by the next onStart.
   */
  private boolean resubmit = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.progressDialog = new ProgressDialog(this);
    this.progressDialog.setMessage(this.getResources().getString(StringResources.feedback_wait));
  }

  /**
   * Leaving the screen cancels any in-flight request, so no response callback reaches a stopped
   * activity. The cancelled feedback is sent again when the screen is shown once more.
   */
  @Override
  protected void onStart() {
    super.onStart();
    if (this.resubmit) {
      this.resubmit = false;
      this.submit();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (this.request != null) {
      this.request.cancel();
      // The dialog tracked the request that was just cancelled, so it is hidden; the resubmit in
      // onStart shows it again.
      this.setLoading(false);
      this.resubmit = true;
    }

    this.request = null;
  }

  @Override
  protected void onDestroy() {
    // Only a showing dialog needs dismissing; the reference is dropped afterwards, so setLoading
    // must not run after this point.
    if (this.progressDialog.isShowing()) {
      this.progressDialog.dismiss();
    }

    this.progressDialog = null;
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The send icon is tinted with the action bar theme's colorForeground; wrapping it with
    // DrawableCompat lets the tint apply through the support library.
    this.getMenuInflater().inflate(StyleResources.feedback_preview, menu);
    Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(this,
            DrawableResources.feedback_ic_send_black_36dp));
    TypedValue typedValue = new TypedValue();
    this.getSupportActionBar().getThemedContext().getTheme()
            .resolveAttribute(android.R.attr.colorForeground, typedValue, true);
    DrawableCompat.setTint(drawable, typedValue.data);
    menu.findItem(ResourceIds.item_send).setIcon(drawable);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Runs whenever the menu is invalidated: the send item is enabled only while isValid holds and
    // is greyed with the theme's disabledAlpha otherwise. mutate keeps the alpha change from
    // spreading to other users of the same drawable.
    MenuItem sendMenuItem = menu.findItem(ResourceIds.item_send);
    if (sendMenuItem != null) {
      if (this.isValid()) {
        sendMenuItem.setEnabled(true);
        sendMenuItem.getIcon().mutate().setAlpha(255);
      } else {
        sendMenuItem.setEnabled(false);
        TypedValue typedValue = new TypedValue();
        this.getSupportActionBar().getThemedContext().getTheme().resolveAttribute(android.R.attr
                .disabledAlpha, typedValue, true);
        // Converts the theme's 0 to 1 fraction into a 0 to 255 alpha; e.g. 0.5 gives (int) 127.5,
        // which is 127.
        int alpha = (int) (typedValue.getFloat() * 255);
        sendMenuItem.getIcon().mutate().setAlpha(alpha);
      }
    }

    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    // Up here also reports RESULT_CANCELED, which the opening screen's onActivityResult does not
    // treat as success.
    if (item.getItemId() == android.R.id.home) {
      this.setResult(RESULT_CANCELED);
      this.finish();
      result = true;
    } else if (item.getItemId() == ResourceIds.item_send) {
      this.submit();
      result = true;
    } else {
      result = super.onOptionsItemSelected(item);
    }

    return result;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // request code of the preview screen
      case 2:
        // A successful send from the preview closes this form too and passes RESULT_OK on to the
        // screen that opened it.
        if (resultCode == RESULT_OK) {
          this.setResult(RESULT_OK);
          this.finish();
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Builds the data to send; called on every preview and every submit, so each call reflects the
   * current inputs.
   */
  protected abstract SendFeedbackParam createParam();

  /**
   * The default accepts any input; the form subclasses override it with their required-field
   * checks.
   */
  protected boolean isValid() {
    return true;
  }

  /**
   * Opens the preview under request code 2 when the input is valid; otherwise it tells the user
   * that details are required.
   */
  protected void onSubmitClick() {
    if (this.isValid()) {
      Intent intent = PreviewActivity.createIntent(this, this.createParam());
      this.startActivityForResult(intent, 2);
    } else {
      Toast.makeText(this, StringResources.feedback_required_details, Toast.LENGTH_LONG).show();
    }
  }

  protected void submit() {
    // Without a network the submission is refused with a toast before validation, and nothing is
    // marked for resubmission.
    if (!NetworkUtils.isNetworkAvailable(this)) {
      Toast.makeText(this, StringResources.feedback_no_network, Toast.LENGTH_SHORT).show();
    } else if (this.isValid()) {
      // Only one request may be in flight, so any earlier one is cancelled before a new param is
      // built.
      if (this.request != null) {
        this.request.cancel();
      }

      SendFeedbackParam param = this.createParam();
      this.request = FeedbackManager.FeedbackSubmitter.sendFeedback(param, this, this);
      this.setLoading(true);
    } else {
      Toast.makeText(this, StringResources.feedback_required_details, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void onResponse(SendFeedbackResult result) {
    // Clearing the request first means a later onStop neither cancels nor resubmits feedback that
    // has already been accepted.
    this.request = null;
    this.setLoading(false);
    Toast.makeText(this, StringResources.feedback_submitted, Toast.LENGTH_SHORT).show();
    if (FeedbackDebugFlags.debug) {
      Log.d("feedback", "Feedback Id: " + result.getId());
    }

    this.setResult(RESULT_OK);
    this.finish();
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    // After a failure the request is dropped and not retried; the user has to send again.
    this.request = null;
    this.setLoading(false);
    Toast.makeText(this, StringResources.feedback_error_sending, Toast.LENGTH_SHORT).show();
    Log.e("feedback", "Error submitting feedback: " + error.toString());

    // If networkResponse or its data is null, the dereference throws and the catch skips logging
    // the body, so only a real server reply is logged.
    try {
      String responseBody = new String(error.networkResponse.data, "UTF-8");
      Log.e("feedback", responseBody);
    } catch (Exception ignored) {
    }
  }

  /**
   * hide keeps the dialog for later submits; only onDestroy dismisses it.
   */
  private void setLoading(boolean enabled) {
    if (enabled) {
      this.progressDialog.show();
    } else {
      this.progressDialog.hide();
    }

  }
}
