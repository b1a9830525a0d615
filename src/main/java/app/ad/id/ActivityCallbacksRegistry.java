/*
 * Contract for registering and removing listeners that receive both activity lifecycle callbacks
 * and activity results.
 */
package app.ad.id;

import android.app.Application;
import android.preference.PreferenceManager;

public interface ActivityCallbacksRegistry {

    /**
     * Joins the two platform callback interfaces so one registered object gets both kinds of
     * events.
     */
    public interface ActivityCallbacksListener extends Application.ActivityLifecycleCallbacks, PreferenceManager.OnActivityResultListener {
    }

    void addActivityCallbacksListener(ActivityCallbacksListener activityCallbacksListener);

    void removeActivityCallbacksListener(ActivityCallbacksListener activityCallbacksListener);
}
