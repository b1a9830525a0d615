/*
 * Shows the fragment's up-mark image when scrolling stops at the top and hides it when scrolling
 * stops anywhere else. Stops after the fragment is closed are ignored.
 */
package renrito.com.wondershoplib.newstylepart;
import android.view.View;

final class ScrollStateListener implements NewStyleScrollView.ScrollStopListener {
    final NewPrireDorFragment owner;

    ScrollStateListener(NewPrireDorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStarted() {
    }

    @Override
    public void onScrollStopped(boolean scrollToTop) {
        if (!owner.isCloseFragment()) {
            if (scrollToTop) {
                // A visibility of 0 is View.VISIBLE. A hide is scheduled only when the mark was
                // not already showing, so repeated stops at the top do not reschedule it.
                if (NewPrireDorFragment.getUpMarkImage(owner).getVisibility() != 0) {
                    NewPrireDorFragment.getUpMarkImage(owner).setVisibility(View.VISIBLE);
                    NewPrireDorFragment.scheduleUpMarkHide(owner);
                }
            } else if (NewPrireDorFragment.getUpMarkImage(owner).getVisibility() == 0) {
                NewPrireDorFragment.getUpMarkImage(owner).setVisibility(View.GONE);
                NewPrireDorFragment.cancelUpMarkHide(owner);
            }
        }
    }
}
