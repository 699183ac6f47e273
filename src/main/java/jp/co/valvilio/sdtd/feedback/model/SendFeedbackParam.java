/*
 * Collects one feedback submission: a category and user-entered text or rating set through chained
 * setters, plus app and device details read once in the public constructor. The object moves
 * between activities as a Parcelable. writeToParcel packs every field into one Bundle under string
 * keys, and the Parcel constructor reads them back under the same keys, so the two key lists must
 * stay in step. The boxed values (rating, resolved, creationTime) travel as Serializable entries,
 * so an unset value comes back as null rather than zero or false.
 */
package jp.co.valvilio.sdtd.feedback.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.util.Date;

import jp.co.valvilio.sdtd.deviceinformation.DeviceInformation;

/**
 * Encapsulates all fields that can be sent to the server to submit a feedback.
 */
public class SendFeedbackParam implements Parcelable {

  /**
   * Android finds the parcel factory through this static field; the creator builds instances with
   * the package-private Parcel constructor.
   */
  public static final Creator<SendFeedbackParam> CREATOR = new SendFeedbackParamCreator();

  private FeedbackCategory category;
  /**
   * Starts null and is filled only when restored from a parcel; no setter shown here assigns it.
   */
  private String feedbackId = null;

  @Nullable
  private String title;
  @Nullable
  private String description;
  @Nullable
  private String userId;
  @Nullable
  private String customAppData;
  private String sdkVersion;
  /**
   * Boxed so that a missing rating (null) stays distinct from a rating of 0.
   */
  @Nullable
  private Float rating;
  @Nullable
  private Boolean resolved;
  @Nullable
  private String attachment;
  private Date creationTime;

  private String appId;
  private String appRevision;
  private String deviceId;
  private String deviceModel;
  private String deviceOs;
  private String regionalSettings;

  /**
   * App, device and region values are read from DeviceInfo and DeviceInformation here, so a param
   * built and previewed later still carries the values from when it was created.
   */
  public SendFeedbackParam(Context context, FeedbackCategory category) {
    this.category = category;
    appId = DeviceInfo.getAppId(context);
    appRevision = DeviceInfo.getAppRevision(context);
    deviceId = new DeviceInformation(context).getHashedId();
    deviceModel = DeviceInfo.getDeviceModel();
    deviceOs = DeviceInfo.getDeviceOs();
    regionalSettings = DeviceInfo.getRegionalSettings();
    sdkVersion = "2.0.3";
  }

  /**
   * Restores an instance written by writeToParcel and expects exactly one Bundle at the parcel's
   * current position. The class's own loader is passed so the Serializable entries, including the
   * FeedbackCategory enum, can be resolved. Any key absent from the Bundle leaves its field null.
   */
  SendFeedbackParam(Parcel in) {
    Bundle bundle = in.readBundle(getClass().getClassLoader());

    title = bundle.getString("title");
    description = bundle.getString("description");
    userId = bundle.getString("userId");
    customAppData = bundle.getString("customAppData");
    sdkVersion = bundle.getString("sdkVersion");
    rating = (Float) bundle.getSerializable("rating");
    resolved = (Boolean) bundle.getSerializable("resolved");
    attachment = bundle.getString("attachment");
    creationTime = (Date) bundle.getSerializable("creationTime");

    appId = bundle.getString("appId");
    appRevision = bundle.getString("appRevision");
    deviceId = bundle.getString("deviceId");
    deviceModel = bundle.getString("deviceModel");
    deviceOs = bundle.getString("deviceOs");
    regionalSettings = bundle.getString("regionalSettings");
    category = (FeedbackCategory) bundle.getSerializable("category");

    feedbackId = bundle.getString("feedbackId");
  }

  // Fluent setters
  public SendFeedbackParam setTitle(String title) {
    this.title = title;
    return this;
  }

  public SendFeedbackParam setDescription(String description) {
    this.description = description;
    return this;
  }

  public SendFeedbackParam setUserId(String userId) {
    this.userId = userId;
    return this;
  }

  /**
   * Takes a primitive and boxes it, so after this call getRating no longer returns null.
   */
  public SendFeedbackParam setRating(float rating) {
    this.rating = Float.valueOf(rating);
    return this;
  }

  // Getter methods
  public
  @Nullable
  String getTitle() {
    return title;
  }

  public
  @Nullable
  String getDescription() {
    return description;
  }

  public
  @Nullable
  String getUserId() {
    return userId;
  }

  public
  @Nullable
  String getCustomAppData() {
    return customAppData;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public
  @Nullable
  Float getRating() {
    return rating;
  }

  public
  @Nullable
  Boolean getResolved() {
    return resolved;
  }

  public
  @Nullable
  String getAttachment() {
    return attachment;
  }

  public
  @Nullable
  Date getCreationTime() {
    return creationTime;
  }

  public String getAppId() {
    return appId;
  }

  public String getAppRevision() {
    return appRevision;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getDeviceModel() {
    return deviceModel;
  }

  public
  @Nullable
  String getDeviceOs() {
    return deviceOs;
  }

  public
  @Nullable
  String getRegionalSettings() {
    return regionalSettings;
  }

  public FeedbackCategory getCategory() {
    return category;
  }

  public
  @Nullable
  String getFeedbackId() {
    return feedbackId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Everything goes into a single Bundle instead of separate parcel writes, so the order of
    // reads does not matter; only the key names must match the Parcel constructor.
    Bundle bundle = new Bundle();
    bundle.putString("title", title);
    bundle.putString("description", description);
    bundle.putString("userId", userId);
    bundle.putString("customAppData", customAppData);
    bundle.putString("sdkVersion", sdkVersion);
    bundle.putSerializable("rating", rating);
    bundle.putSerializable("resolved", resolved);
    bundle.putString("attachment", attachment);
    bundle.putSerializable("creationTime", creationTime);

    bundle.putString("appId", appId);
    bundle.putString("appRevision", appRevision);
    bundle.putString("deviceId", deviceId);
    bundle.putString("deviceModel", deviceModel);
    bundle.putString("deviceOs", deviceOs);
    bundle.putString("regionalSettings", regionalSettings);

    bundle.putSerializable("category", category);
    bundle.putString("feedbackId", feedbackId);

    dest.writeBundle(bundle);
  }
}
