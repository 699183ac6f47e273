/*
 * Declares an empty final class with no fields or methods.
 */
package jp.co.valvilio.sdtd.discover;

public final class DiscoverAttr {}
