/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package jp.co.valvilio.sdtd.user;

public final class UserPlaceholder {
}
