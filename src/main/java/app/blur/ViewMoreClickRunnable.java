/*
 * Runnable that defers one of two toggle calls on a ViewMoreTextView: mode 0 calls
 * toggleIfCollapsed and every other mode calls toggleIfExpanded.
 */
package app.blur;

import com.renrito.review3.story.ui.component.ViewMoreTextView;

public final class ViewMoreClickRunnable implements Runnable {
    public final int mode;
    public final ViewMoreTextView view;

    public ViewMoreClickRunnable(ViewMoreTextView viewMoreTextView, int n) {
        this.mode = n;
        this.view = viewMoreTextView;
    }

    @Override
    public final void run() {
        int n = this.mode;
        ViewMoreTextView viewMoreTextView = this.view;
        // The default label comes first but still matches only non-zero modes; case 0 has no
        // break, which does no harm because it is the last case.
        switch (n) {
            default: {
                ViewMoreTextView.toggleIfExpanded(viewMoreTextView);
                break;
            }
            case 0: {
                ViewMoreTextView.toggleIfCollapsed(viewMoreTextView);
            }
        }
    }
}
