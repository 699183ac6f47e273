/*
 * Models a list of reports on one recipe as public fields. Each entry holds the poster's data, the
 * report text and image, and the owner's reply with the owner's identity. The accept type and
 * image flag are read straight into domain value types.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;
import jp.co.valvilio.recipe.domain.values.RecipeReportAcceptType;
import jp.co.valvilio.recipe.domain.values.RecipeReportImageFlg;

public class RecipeReportEntity extends RecipeApiEntity {

    public List<RecipeReportEntity.RecipeReportResultEntity> result;

public static class RecipeReportResultEntity {
    public Long report_id;
    /**
     * Uses the domain type RecipeReportAcceptType, whereas ReportListEntity keeps the same key as
     * a raw Integer.
     */
    public RecipeReportAcceptType accept_type;
    public String create_date;
    public String comment;
    public Long user_id;
    public String nickname;
    public String icon_image_path;
    public String report_image_path;
    /**
     * The owner_ fields describe the recipe owner's reply and are separate from the poster's
     * user_id, nickname and icon.
     */
    public String owner_comment;
    public RecipeReportImageFlg report_image_flg;
    public String owner_nickname;
    public String owner_icon_image_path;
    public Long owner_user_id;
}
}
