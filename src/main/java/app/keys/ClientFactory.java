/*
 * Abstract factory whose subclasses build a ClientBase from a context, a looper, client settings,
 * an options object, a listener and an error listener.
 */
package app.keys;

import client.ClientBase;
import client.ClientErrorListener;
import client.ClientListener;

import common.ClientSettings;

import android.content.Context;
import android.os.Looper;

public abstract class ClientFactory extends base.ClientFactoryBase {
    public abstract ClientBase buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            ClientListener listener, ClientErrorListener errorListener);
}
