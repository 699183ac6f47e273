/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package jp.co.valvilio.api.rae.engine;

class EnginePlaceholder {
}
