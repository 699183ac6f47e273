/*
 * Per-user counts and totals, kept as primitive ints. An unset value reads as 0 rather than null,
 * and each must fit the int range.
 */
package jp.co.valvilio.recipe.domain.entity;

public class UserStatusInfo {
    public int favoriteRecipeCount;
    public int tsukurepoCount;
    public int postRecipeCount;
    public int postReportCount;
    public int approveReportCount;
    public int pendingReportCount;
    public int stampCount;
    public int point;
    public int followCount;
    public int followerCount;
    public int likedCount;
    public int totalRecipePv;
    public int totalMyPagePv;

}
