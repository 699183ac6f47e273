package jp.co.valvilio.recipe.presentation.edit;

import java.util.Collection;

import jp.co.valvilio.recipe.domain.entity.RecipeReportItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

/**
 * 報告一覧View<br/>
 */
public interface ReportListView extends MessageView {

    /**
     * 報告リストを描画します
     *
     * @param items 報告リスト
     */
    void showItems(Collection<RecipeReportItem> items);

    /**
     * 次ページのロードを許可します<br/>
     * このメソッドがコールされる前は次ページのロード要求を無視しなければなりません<br/>
     *
     * @param totalCount 全件数
     * @param hitCount   現在ヒットしている件数
     */
    void updatePaging(int totalCount, int hitCount);

    /**
     * 読み込みエラーを表示します<br/>
     */
    void showLoadError();


}
