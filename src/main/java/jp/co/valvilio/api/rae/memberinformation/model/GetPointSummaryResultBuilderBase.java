/*
 * Builder contract for GetPointSummaryResult: set the point summary, then call build to get the
 * result.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

public abstract class GetPointSummaryResultBuilderBase
{

    public GetPointSummaryResultBuilderBase()
    {
    }

    public abstract GetPointSummaryResult build();

    public abstract GetPointSummaryResultBuilderBase setPointSummary(PointSummary pointsummary);
}
