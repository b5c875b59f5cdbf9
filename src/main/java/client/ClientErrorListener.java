/*
 * Declares an empty listener interface with no methods, usable as a marker type.
 */
package client;

public interface ClientErrorListener {
}
