/*
 * Routes each lifecycle event through one observer class: the kind fixed at construction picks
 * whether the owner and event go to IxmeRioPlayerViewModel or to IxmeRioPreview, along with the
 * stored target.
 */
package cloud.ixmerio.sdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEventDispatcher implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleEventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner owner, final Lifecycle.Event event) {
        switch (kind) {
            case 0:
                // Kind 0 needs an IxmeRioPlayerViewModel target; any other object throws
                // ClassCastException on the first event.
                IxmeRioPlayerViewModel.handleLifecycleEvent((IxmeRioPlayerViewModel) target, owner, event);
                return;
            // Every kind other than 0 expects a IxmeRioPreview target; a mismatch throws
            // ClassCastException.
            default:
                IxmeRioPreview.onLifecycleEvent((IxmeRioPreview) target, owner, event);
                return;
        }
    }
}
