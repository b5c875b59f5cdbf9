/*
 * Declares an empty interface with no methods, usable as a marker type.
 */
package client;

public interface ClientBase {
}
