/*
 * A Task that undoes a registration chosen by kind: kind 1 unregisters the target
 * BroadcastReceiver from a Context kept inside the owner, and any other kind does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Undoes a registration when its stream is disposed; kind 1 unregisters a location-mode receiver.
 */
public final class CleanupAction implements Task {
    public final int kind;
    public final Object owner;
    public final Object target;

    public CleanupAction(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // The owner must be a MixedHolder whose value is a PluginHolder with a Context
                // target, or these casts throw.
                PluginHolder holder = (PluginHolder) ((MixedHolder) owner).value;
                ((Context) holder.target).unregisterReceiver((BroadcastReceiver) target);
                break;
        }
    }
}
