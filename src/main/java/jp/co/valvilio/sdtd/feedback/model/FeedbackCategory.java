/*
 * Maps each feedback category to a fixed integer code and back, for callers that store or send the
 * category as a number.
 */
package jp.co.valvilio.sdtd.feedback.model;

import java.io.Serializable;

/**
 * Category of feedback.
 */
public enum FeedbackCategory implements Serializable {
  REPORT_BUG(0), REQUEST_FEATURE(1), RATING_FEEDBACK(2);

  final int value;

  FeedbackCategory(int value) {
    this.value = value;
  }

  /**
   * Searches the three constants in order; an unmatched code, e.g. of(7), falls back to
   * RATING_FEEDBACK rather than returning null.
   */
  public static FeedbackCategory of(int value) {
    for (FeedbackCategory category : FeedbackCategory.values()) {
      if (category.value == value) {
        return category;
      }
    }

    return RATING_FEEDBACK;
  }

  public int getValue() {
    return value;
  }
}
