/*
 * Builder contract for PointSummary that declares only build and the setter for the limited-time
 * point details.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

public abstract class PointSummaryBuilderBase
{

    public PointSummaryBuilderBase()
    {
    }

    public abstract PointSummary build();

    public abstract PointSummaryBuilderBase setLimitedTimePointDetails(LimitedTimePointDetails limitedtimepointdetails);
}
