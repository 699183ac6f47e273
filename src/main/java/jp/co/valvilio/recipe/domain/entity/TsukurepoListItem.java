/*
 * Snake_case holder for one list entry: owner details, recipe title and id, comments and image
 * data. recipe_id and report_status are Strings here, and report_image_flg is a primitive boolean
 * that defaults to false.
 */
package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;

public class TsukurepoListItem {

    public Long owner_user_id;

    public String owner_icon_image_path;
    public String owner_nickname;
    public String recipe_title;
    public Long report_id;
    public String recipe_id;

    public Date create_date;
    public Integer accept_type;
    public String comment;
    public String owner_comment;
    public boolean report_image_flg;
    public String report_image_path;
    public String report_status;
}
