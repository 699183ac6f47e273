/*
 * Snake_case holder for one report: poster details, comments, image fields and recipe id. The
 * status, type and flag fields are boxed Integer codes and may be null.
 */
package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;

public class RecipeReportApprovalItem {
    public Long report_id;
    public String poster_icon_image_path;
    public String poster_nickname;
    public Integer poster_user_post_count;
    public Long poster_user_id;

    public Date create_date;
    public Integer accept_type;
    public String comment;
    public String recipe_title;
    public String owner_comment;
    public String report_image_path;
    public Integer report_image_flg;
    public Long recipe_id;
    public Integer report_status;
}
