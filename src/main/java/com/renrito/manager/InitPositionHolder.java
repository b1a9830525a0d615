/*
 * Lets a content page store an initial list position and a listener given a saved position with
 * its top offset.
 */
package com.renrito.manager;

public interface InitPositionHolder {

    void setInitListPosition(int position);

    int getInitListPosition();

    void setOnContentInitPositionListener(ContentSaveListener listener);

    ContentSaveListener getOnContentInitPositionListener();

    interface ContentSaveListener {
        void onContentSaveListPosition(int position, int fromTop);
    }
}
