/*
 * Empty package-private class with no fields or methods.
 */
package jp.co.valvilio.sdtd.discover.tracker;

class Reserved {

}
