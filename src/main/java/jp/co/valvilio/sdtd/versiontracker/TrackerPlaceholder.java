/*
 * Declares an empty package-private class with no fields or methods.
 */
package jp.co.valvilio.sdtd.versiontracker;

class TrackerPlaceholder {
}
