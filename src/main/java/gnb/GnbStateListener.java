package gnb;

import com.renrito.manager.BaseContentFragment;

/**
 * Implemented by a host that passes GNB state changes on to its content fragments and finds those
 * fragments by tag and page index.
 */
public interface GnbStateListener {
    void onGnbState(int state, Object object);

    BaseContentFragment getContentFragmentItem(String fragmentTag, int pageIndex);
}
