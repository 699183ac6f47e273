/*
 * Builder contract for LimitedTimePointDetails: set the expiring-within-a-month list and the
 * longer-valid count, then call build.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.List;

public abstract class LimitedTimePointDetailsBuilderBase
{

    public abstract LimitedTimePointDetails build();

    public abstract LimitedTimePointDetailsBuilderBase setPointsExpireWithinAMonth(List<LimitedTimePointExpiration> list);

    public abstract LimitedTimePointDetailsBuilderBase setPointsValidForOverAMonth(int i);
}
