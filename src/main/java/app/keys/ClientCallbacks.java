/*
 * Adds an onConnected callback to the ClientBase contract.
 */
package app.keys;

import client.ClientBase;

public interface ClientCallbacks extends ClientBase {
    void onConnected();
}
