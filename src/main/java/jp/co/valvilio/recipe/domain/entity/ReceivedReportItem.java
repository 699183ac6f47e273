package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;

import jp.co.valvilio.recipe.domain.values.RecipeReportAcceptType;
import jp.co.valvilio.recipe.domain.values.RecipeReportImageFlg;
import jp.co.valvilio.recipe.domain.values.RecipeReportStatus;

/**
 * A report (tsukurepo) received on one of the user's recipes: the report, its poster, its status
 * and, once accepted, how the owner answered.
 */
public class ReceivedReportItem {
    public Long reportId;
    public String reportImagePath;
    public RecipeReportImageFlg reportImageFlg;
    public RecipeReportStatus reportStatus;
    public Long recipeId;
    public String recipeTitle;
    public Long posterUserId;
    public String posterNickname;
    public String posterComment;
    public String posterIconImagePath;
    public Integer posterUserPostCount;
    public String ownerIconImagePath;
    public String ownerComment;
    public Date createDate;
    public RecipeReportAcceptType acceptType;
}
