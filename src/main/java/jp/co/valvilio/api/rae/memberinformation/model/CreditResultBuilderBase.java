/*
 * Abstract builder base with no members, declaring neither setters nor build.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

public abstract class CreditResultBuilderBase
{
}
