/*
 * Declares an empty public class with no fields or methods.
 */
package jp.co.valvilio.recipe.util;

public class Placeholder {
}
