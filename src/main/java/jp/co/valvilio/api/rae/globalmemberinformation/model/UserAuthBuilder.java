package jp.co.valvilio.api.rae.globalmemberinformation.model;

/**
 * Empty base for the UserAuth Builder. It contributes no members.
 */
public abstract class UserAuthBuilder {
}
