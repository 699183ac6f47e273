package jp.co.valvilio.api.rae.globalmemberinformation.model;

/**
 * Empty base for the UpdateMemberParam Builder. It contributes no members.
 */
public abstract class UpdateMemberParamBuilder {
}
