/*
 * Declares an empty abstract class with no fields or methods, meant to be extended.
 */
package base;

public abstract class ClientFactoryBase {
}
