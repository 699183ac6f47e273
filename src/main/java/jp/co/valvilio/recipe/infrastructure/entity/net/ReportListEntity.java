/*
 * Models a list of reports, each paired with its recipe id and title. Status, accept type and
 * image flag stay raw Integers, with no domain typing.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

public class ReportListEntity extends RecipeApiEntity {
    public List<ReportListEntity.ReportListResultEntity> result;

public static class ReportListResultEntity {
    public Long report_id;
    /**
     * A boxed Integer, so an absent value is null and must be checked before unboxing.
     */
    public Integer accept_type;
    public String create_date;
    public String comment;
    public Long recipe_id;
    public String recipe_title;
    public Integer report_status;
    public String report_image_path;
    public Integer report_image_flg;
    public String owner_comment;
    public Long owner_user_id;
    public String owner_nickname;
    public String owner_icon_image_path;
}
}
