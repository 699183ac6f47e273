/*
 * Empty abstract base type declaring no fields, constructors or methods.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

public abstract class AbstractModelBase {
}
