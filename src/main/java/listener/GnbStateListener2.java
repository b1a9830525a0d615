package listener;

/**
 * Receives the GNB visibility state whenever it changes.
 */
public interface GnbStateListener2 {
    void onGnbState(int state, Object object);
}
