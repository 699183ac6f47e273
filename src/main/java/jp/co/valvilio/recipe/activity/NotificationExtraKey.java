/*
 * Enum whose constant names, url and messageId, serve as notification argument keys.
 */
package jp.co.valvilio.recipe.activity;

/**
 * Notification引数キー情報
 */
enum NotificationExtraKey
{
    url,
    messageId
}
