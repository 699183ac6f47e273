package jp.co.valvilio.api.rae.memberinformation.model;

import android.support.annotation.Nullable;

/**
 * Builder contract for LimitedTimePointExpiration; the expiration date may be null, and each
 * setter returns the builder for chaining.
 */
public abstract class LimitedTimePointExpirationBuilderBase
{

    public abstract LimitedTimePointExpiration build();

    public abstract LimitedTimePointExpirationBuilderBase setExpirationDate(@Nullable org.threeten.bp.LocalDate date);

    public abstract LimitedTimePointExpirationBuilderBase setPoints(int i);
}
