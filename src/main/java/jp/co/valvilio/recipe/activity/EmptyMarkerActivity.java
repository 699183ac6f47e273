/*
 * Empty package-private class with no members and no behavior.
 */
package jp.co.valvilio.recipe.activity;

class EmptyMarkerActivity {
}
