package renrito.com.wondershoplib.stylepart.interfaces;

/**
 * Shows or hides the stretch bar of the style page; each caller overrides the calls of its page.
 */
public interface StretchBarStateListener {
    default void onHideStretchBarOnTopPage() {
    }

    default void onShowStretchBarOnTopPage() {
    }

    default void onShowWhenTappedOnBottomPage() {
    }
}
