/*
 * Delivers an intent to a service of this app by binding to it, writing the whole intent into a
 * Parcel sent as the first call transaction, then unbinding. The returned ResultTask finishes with
 * null once the call went through, or with the error when binding or the transaction fails.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hands message intents to the app's bound service: each one is bound for, written to the service's
 * binder, then unbound.
 */
public final class AppServiceConnection {
    public final Context context;

    public AppServiceConnection(Context context) {
        this.context = context;
    }

    /** Finishes once the service that handles the intent's action took it. */
    public ResultTask send(Intent intent) {
        ResultTask task = new ResultTask();
        // Only the action and this app's package are kept for binding; the full intent goes over
        // the binder.
        Intent service = new Intent(intent.getAction()).setPackage(context.getPackageName());
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                Parcel data = Parcel.obtain();
                try {
                    intent.writeToParcel(data, 0);
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, 0);
                    task.complete(null);
                } catch (RemoteException e) {
                    task.finish(null, e);
                } finally {
                    data.recycle();
                    // This runs in finally, so the binding is released after success and after a
                    // RemoteException alike.
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!context.bindService(service, connection, Context.BIND_AUTO_CREATE)) {
            task.finish(null, new IllegalStateException("No service for " + intent.getAction()));
        }
        return task;
    }
}
