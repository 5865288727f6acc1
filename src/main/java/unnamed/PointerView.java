package unnamed;

import android.view.PointerIcon;

/**
 * A view whose pointer icon can be set; the host's view implements it.
 */
public interface PointerView {
    void setPointerIcon(PointerIcon icon);
}
