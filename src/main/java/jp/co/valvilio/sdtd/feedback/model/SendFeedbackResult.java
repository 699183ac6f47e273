/*
 * Holds the server's answer to a feedback submission, whose only value is the id. The
 * SerializedName annotation binds it to the JSON "id" key for Gson, and the object round-trips
 * through a single Bundle when parcelled.
 */
package jp.co.valvilio.sdtd.feedback.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SendFeedbackResult implements Parcelable {

  public static final Creator<SendFeedbackResult> CREATOR = new SendFeedbackResultCreator();

  @SerializedName("id")
  private String id;

  public SendFeedbackResult() {
  }

  /**
   * Reads the one Bundle written by writeToParcel; a missing id key leaves id null.
   */
  public SendFeedbackResult(Parcel in) {
    Bundle bundle = in.readBundle(getClass().getClassLoader());

    id = bundle.getString("id");
  }

  public String getId() {
    return id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    Bundle bundle = new Bundle();
    bundle.putString("id", id);

    dest.writeBundle(bundle);
  }
}
