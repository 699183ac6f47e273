/*
 * flatMap step of checkPushSettingGuide: marks the loaded guide status as having visited the
 * setting page, then saves it.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import jp.co.valvilio.recipe.domain.entity.PushSettingGuideStsInfo;

import rx.Observable;
import rx.functions.Func1;

class GuideVisitedMapper implements Func1 {

    final TopicSubscriptionPresenter presenter;

    GuideVisitedMapper(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }
    public Object call(Object obj)
    {
        return markGuideVisited((PushSettingGuideStsInfo)obj);
    }
    public Observable<Void> markGuideVisited(PushSettingGuideStsInfo info)
    {
        // Set on the loaded object itself, so the saved record always carries the flag as true.
        info.hasVisitedSettingPage = true;

        return presenter.pushSettingGuideLogic.savePushSettingGuideSts(info);

    }
}
