package jp.co.valvilio.api.rae.memberinformation.model;

/**
 * Empty base for the GetSafeBulkResult Builder. It contributes no members.
 */
public abstract class GetSafeBulkResultBuilderBase
{
}
