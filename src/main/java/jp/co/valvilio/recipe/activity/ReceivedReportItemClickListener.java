/*
 * Click listener for received report rows that routes by the report status stored in the row's
 * tag. An unapproved report opens the approval screen with a RecipeReportApprovalItem copied from
 * the row, and an approved one opens the recipe article. Any other status does nothing.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.view.View;

import jp.co.valvilio.recipe.domain.entity.ReceivedReportItem;
import jp.co.valvilio.recipe.domain.entity.RecipeReportApprovalItem;
import jp.co.valvilio.recipe.domain.values.RecipeReportStatus;

/**
 * 受信した投稿内容リスト操作処理
 */
class ReceivedReportItemClickListener implements View.OnClickListener
{
    final ReceivedReportActivity activity;

    ReceivedReportItemClickListener(ReceivedReportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 対象アイテムを取得
        ReceivedReportItem item = (ReceivedReportItem) v.getTag();

        if (item.reportStatus == RecipeReportStatus.unapproved)
        {
            // 承認画面用データを作成
            RecipeReportApprovalItem approvalItem = new RecipeReportApprovalItem();
            // Field-by-field copy from the camelCase list item to the snake_case approval item; a
            // field added to one must also be copied here, or it stays at its default on the
            // approval screen.
            approvalItem.recipe_title = item.recipeTitle;
            approvalItem.recipe_id = item.recipeId;
            approvalItem.create_date = item.createDate;
            approvalItem.comment = item.posterComment;
            approvalItem.report_image_path = item.reportImagePath;
            approvalItem.poster_user_id = item.posterUserId;
            approvalItem.poster_nickname = item.posterNickname;
            approvalItem.poster_icon_image_path = item.posterIconImagePath;
            approvalItem.poster_user_post_count = item.posterUserPostCount;
            approvalItem.report_id = item.reportId;

            // 承認画面へ遷移
            Intent intent = RecipeReportApprovalActivity.createIntent(approvalItem);
            activity.startActivity(intent);
        }
        else if (item.reportStatus == RecipeReportStatus.approve)
        {
            // レシピ詳細へ遷移
            Intent intent = RecipeArticleActivity.createIntent(item.recipeId);
            // Approved reports go straight to the article by recipe ID, without building the
            // approval data.
            activity.startActivity(intent);
        }
    }
}
