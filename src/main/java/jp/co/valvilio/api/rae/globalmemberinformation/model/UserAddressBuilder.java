package jp.co.valvilio.api.rae.globalmemberinformation.model;

/**
 * Empty base for the UserAddress Builder. It contributes no members.
 */
public abstract class UserAddressBuilder {
}
