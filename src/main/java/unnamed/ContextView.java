package unnamed;

import android.content.Context;

/**
 * A view that gives its context; the host's view implements it.
 */
public interface ContextView {
    /**
     * Lets code get a Context without depending on the host's view class.
     */
    Context getContext();
}
