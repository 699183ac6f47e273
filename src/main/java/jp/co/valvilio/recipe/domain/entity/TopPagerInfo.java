package jp.co.valvilio.recipe.domain.entity;

/**
 * Has no members. The pager entries are defined in the TOP_PAGER_ITEM enum.
 */
public class TopPagerInfo {
}
