/*
 * Notification kinds INFO and OSUSUME, each paired through its constructor with a string resource
 * ID kept in resId.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.R;

/**
 * ニュースタイプ
 */
enum NotificationType
{
    /**
     * お知らせ
     */
    INFO(R.string.sc_notification_info_open),

    /**
     * おすすめ
     */
    OSUSUME(R.string.sc_notification_osusume_open);

    int resId;

    NotificationType(int resId)
    {
        this.resId = resId;
    }
}
