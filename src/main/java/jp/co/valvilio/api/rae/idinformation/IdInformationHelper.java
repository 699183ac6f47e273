/*
 * Declares a package-private class with no fields or methods.
 */
package jp.co.valvilio.api.rae.idinformation;

class IdInformationHelper {
}
