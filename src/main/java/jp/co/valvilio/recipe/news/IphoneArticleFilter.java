/*
 * Serves as an RxJava filter predicate that drops feed articles whose title contains either iPhone
 * bracket tag, comparing case-insensitively.
 */
package jp.co.valvilio.recipe.news;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeBlogRssEntity;

import rx.functions.Func1;

class IphoneArticleFilter implements Func1 {

    final ReadHistoryManager manager;

    IphoneArticleFilter(ReadHistoryManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object o) {
        return passesFilter((RecipeBlogRssEntity) o);
    }

    public Boolean passesFilter(RecipeBlogRssEntity article) {
        // Both tags and the title are lowercased, so a title holding 【IPHONE】 is also dropped.
        String iphone = "【iPhone】".toLowerCase();
        String iphoneApp = "【iPhone App】".toLowerCase();
        String title = article.title.toLowerCase();
        return !title.contains(iphone) && !title.contains(iphoneApp);
    }
}
