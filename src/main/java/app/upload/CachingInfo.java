package app.upload;

import android.app.Activity;

/**
 * The base that PhotoUploader names (written from it: the tree holds no such class): the end of the activity that
 * the uploader works for.
 */
public abstract class CachingInfo {

    public void onActivityDestroyed(Activity activity) {
    }
}
