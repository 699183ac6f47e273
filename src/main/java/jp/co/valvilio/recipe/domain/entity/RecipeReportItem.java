/*
 * Holds a report in camelCase fields, pairing poster and owner details. acceptType and
 * reportImageFlg use typed values from the values package, where RecipeReportApprovalItem keeps
 * Integer codes.
 */
package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;

import jp.co.valvilio.recipe.domain.values.RecipeReportAcceptType;
import jp.co.valvilio.recipe.domain.values.RecipeReportImageFlg;

public class RecipeReportItem {

    public Long reportId;
    public String posterIconImagePath;
    public String posterNickname;
    public Long posterUserId;

    public Date createDate;
    public RecipeReportAcceptType acceptType;
    public String posterComment;
    public String ownerNickname;
    public String ownerIconImagePath;
    public String ownerComment;
    public String reportImagePath;
    public RecipeReportImageFlg reportImageFlg;
    public Long ownerUserId;

}
