/*
 * Declares an empty package-private class with no fields or methods.
 */
package jp.co.valvilio.api.rae.memberinformation;

class MemberInformationPlaceholder {
}
