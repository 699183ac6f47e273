package jp.co.valvilio.recipe.domain.entity;

import jp.co.valvilio.recipe.infrastructure.entity.net.PushSettingGuideEntity;

/**
 * When and with which text the push-setting guide is shown: first after firstDisplayCount
 * launches, then every reDisplayCount launches.
 */
public class PushSettingGuideInfo {
    public Integer firstDisplayCount;
    public Integer reDisplayCount;
    public String firstGuideText;
    public String laterGuideText;

    /**
     * Copies the response fields as they are.
     */
    public PushSettingGuideInfo(PushSettingGuideEntity.PushSettingGuideResultEntity entity) {
        firstDisplayCount = entity.firstDisplayCount;
        reDisplayCount = entity.reDisplayCount;
        firstGuideText = entity.firstGuideText;
        laterGuideText = entity.laterGuideText;
    }
}
