/*
 * Empty abstract base extended by AutoParcelGson_UserCard.Builder; it declares no members.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

public abstract class CardBuilderBase {
}
