package gnb;

import android.view.View;

/**
 * Implemented by a host (activity or content manager) that holds the GNB: content fragments ask it
 * for the GNB views and heights.
 */
public interface GnbLayoutProvider {
    int getGnbScrollHeight(Object object);

    View getGnbScrollSelector(Object object);

    int getGnbTitleHeight(Object object);

    int getMainTabHeight(Object object);
}
