/*
 * Empty package-private class with no fields or methods, so it adds no behaviour.
 */
package jp.co.valvilio.sdtd.user;

class Placeholder {
}
