package unnamed;

import android.util.SparseArray;

/**
 * Platform views and their overlays, by view id.
 */
public final class PlatformViewRegistry {
    public final SparseArray overlays = new SparseArray();
    public final SparseArray views = new SparseArray();
}
