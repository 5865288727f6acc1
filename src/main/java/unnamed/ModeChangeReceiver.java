/*
 * Each location-mode broadcast reads the current state through the LocationHelper in the holder's
 * PluginHolder and pushes that boolean to the emitter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Emits whether location is on at each location-mode broadcast.
 */
public final class ModeChangeReceiver extends BroadcastReceiver {
    public final MixedHolder holder;
    public final Emitter emitter;

    public ModeChangeReceiver(MixedHolder holder, Emitter emitter) {
        this.holder = holder;
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is ignored; the state is read fresh each time.
        emitter.onNext(((LocationHelper) ((PluginHolder) holder.value).helper).isLocationEnabled());
    }
}
