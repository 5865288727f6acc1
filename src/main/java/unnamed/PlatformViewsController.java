/*
 * Controls Flutter platform views. It keeps the attached view in a ViewHolder and tracks view
 * wrappers and platform views in SparseArrays keyed by id. attachView and detachView only set or
 * clear the held view. flushView flushes Buffer only when a wrapper exists for the id, and
 * isViewFocused always returns false.
 */
package unnamed;

import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceControl;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.ArrayList;
import java.util.HashSet;

public final class PlatformViewsController implements ViewController {
    public FlutterJNI flutterJni = null;
    public MixedHolder messageHandler;
    public MixedHolder registry;
    public Renderer renderer;
    public PlatformHandler platformHandler;
    public final MixedHolder disposer;
    public final ViewHolder viewHolder;
    public Surface surface;
    public SurfaceControl surfaceControl;
    public final HashSet pendingIds;
    public final SparseArray viewWrappers;
    public final SparseArray platformViews;
    public final ArrayList pendingViews;
    public final ArrayList bufferedViews;

    public PlatformViewsController() {
        this.surface = null;
        this.surfaceControl = null;
        this.pendingIds = new HashSet();

        // The disposer holder receives this controller at construction time.
        this.disposer = new MixedHolder(28, this);
        this.viewHolder = new ViewHolder();
        this.viewWrappers = new SparseArray();
        this.platformViews = new SparseArray();
        this.pendingViews = new ArrayList();
        this.bufferedViews = new ArrayList();
        // The shared Channel is created only if no earlier construction made one, so later
        // instances reuse it.
        if (Channel.sharedInstance == null) {
            Channel.sharedInstance = new Channel(12);
        }
    }

    @Override
    public final void attachView(io.flutter.view.b view) {
        this.viewHolder.view = view;
    }

    @Override
    public final boolean isViewFocused(int i) {
        return false;
    }

    @Override
    public final void flushView(int i) {
        // Ids that have no registered wrapper are ignored, and nothing is flushed for them.
        if (this.viewWrappers.get(i) == null) {
            return;
        }
        Buffer.flush();
    }

    @Override
    public final void detachView() {
        this.viewHolder.view = null;
    }
}
