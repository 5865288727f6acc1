package unnamed;

import android.content.Context;

/**
 * What a transport backend is created with: the context and its clocks.
 */
public final class CreationContext {
    public final Context context;
    public final WallClock wallClock;
    public final TimeSource timeSource;
    /**
     * All five values are fixed at construction and none is checked for null.
     */
    public final int id;
    public final boolean flag;

    public CreationContext(Context context, WallClock wallClock, TimeSource timeSource, int id, boolean flag) {
        this.context = context;
        this.wallClock = wallClock;
        this.timeSource = timeSource;
        this.id = id;
        this.flag = flag;
    }
}
