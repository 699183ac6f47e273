/*
 * Received cooking-report list response; each row joins the report, its recipe, the posting user
 * and the owner's reply, with image flag, status and accept type typed as domain values.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

import jp.co.valvilio.recipe.domain.values.RecipeReportAcceptType;
import jp.co.valvilio.recipe.domain.values.RecipeReportImageFlg;
import jp.co.valvilio.recipe.domain.values.RecipeReportStatus;

/**
 * 受信つくレポ一覧を表すAPIエンティティ
 */
public class ReceivedReportListEntity extends RecipeApiEntity {
    /**
     * Date pattern in Java formatter letters: four-digit year, slash-separated month and day, then
     * 24-hour hour, minute and second; create_date below is kept as a plain String.
     */
    public static final String CREATE_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";
    public List<ReceivedReportListResultEntity> result;

    public static class ReceivedReportListResultEntity {
        public Long report_id;
        public Long recipe_id;
        public String recipe_title;
        public String report_image_path;
        public RecipeReportImageFlg report_image_flg;
        public Long poster_user_id;
        public String poster_nickname;
        public String poster_icon_image_path;
        public Integer poster_user_post_count;
        public String comment;
        public RecipeReportStatus report_status;
        public RecipeReportAcceptType accept_type;
        public String owner_comment;
        public String create_date;
    }
}
