package unnamed;

import android.content.Intent;

/**
 * A listener picked by kind. Kind 20 releases the wake lock that its intent (first) took, once,
 * when the bound service is done with the intent.
 */
public final class di0 implements ValueConsumer {
    public final int kind;
    public final Object first;

    public di0(int kind, Object first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public void accept(Object task) {
        switch (kind) {
            default:
                Intent intent = (Intent) first;
                synchronized (pz0.p) {
                    if (pz0.q != null && intent.getBooleanExtra(pz0.WAKEFUL, false)) {
                        intent.putExtra(pz0.WAKEFUL, false);
                        pz0.q.lock.release();
                    }
                }
        }
    }
}
