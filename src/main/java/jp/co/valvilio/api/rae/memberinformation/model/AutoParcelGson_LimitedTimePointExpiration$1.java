package jp.co.valvilio.api.rae.memberinformation.model;

/**
 * Has no members and, unlike the other $1 classes, implements no Creator.
 */
class AutoParcelGson_LimitedTimePointExpiration$1
{
}
