package jp.co.valvilio.api.rae.memberinformation.model;

/**
 * Empty base for the GetUserInfoResult Builder. It contributes no members.
 */
public abstract class GetUserInfoResultBuilderBase
{
}
