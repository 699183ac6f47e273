/*
 * Public enum of four tag kinds, with ordinals 0 to 3 in declaration order.
 */
package jp.co.valvilio.recipe.activity;

public enum TagType {
    TAG1,
    TAG2,
    TAG3,
    TAG4
}
