/*
 * A single Runnable whose integer type picks a fixed action with no arguments when run() is
 * called. Low types set IxmeRio LiveData flags to true or trigger user-change posts on the shared
 * implementation. Higher types call static methods on imported library classes. The type is final,
 * so an instance performs the same action each time it runs.
 */
package cloud.ixmerio.sdk;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.renrito.gnb.selector.title.SearchKeywordManager;

public final class IxmeRioDispatchRunnable implements Runnable {

    /**
     * Selects the action. Values 0 to 24 have a case, and any other value does nothing.
     */
    public final int type;

    public IxmeRioDispatchRunnable(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // LiveData.setValue must be called on the main thread or it throws, so instances
                // of types 0, 1, 2 and 6 have to run there.
                IxmeRio.INSTANCE.getCloseLiveData$ixmerio_sdk_productRelease().setValue(true);
                break;
            case 1:
                IxmeRio.INSTANCE.getSetFullModeLiveData$ixmerio_sdk_productRelease().setValue(true);
                break;
            case 2:
                IxmeRio.INSTANCE.getSetPIPModeLiveData$ixmerio_sdk_productRelease().setValue(true);
                break;
            case 3:
                // Types 3, 4 and 5 call three different user-change methods through the static
                // ixmeRioImpl field, which must be non-null by the time these types run.
                IxmeRio.ixmeRioImpl.postChangeUserFromRefresh();
                break;
            case 4:
                IxmeRio.ixmeRioImpl.postChangeUserFromSetup();
                break;
            case 5:
                IxmeRio.ixmeRioImpl.postChangeUser();
                break;
            case 6:
                // Type 6 performs the same action as type 0, so both values close through the same
                // LiveData.
                IxmeRio.INSTANCE.getCloseLiveData$ixmerio_sdk_productRelease().setValue(true);
                break;
            case 7:
                // Types 7 to 22 each call one static method on an imported class, passing nothing
                // and ignoring any result.
                AnalyticsUserIDStore.b();
                break;
            case 8:
                AppEventQueue.a();
                break;
            case 9:
                AppEventQueue.b();
                break;
            case 10:
                AppEventsLoggerImpl.Companion.a();
                break;
            case 11:
                UserDataStore.c();
                break;
            case 12:
                MetadataIndexer.a();
                break;
            case 13:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                break;
            case 14:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                break;
            case 15:
                InAppPurchaseAutoLogger.a();
                break;
            case 16:
                InAppPurchaseAutoLogger.b();
                break;
            case 17:
                ActivityLifecycleTracker.c();
                break;
            case 18:
                ModelManager.c();
                break;
            case 19:
                ModelManager.a();
                break;
            case 20:
                ModelManager.b();
                break;
            case 21:
                SuggestedEventsManager.a();
                break;
            case 22:
                ANRDetector.a();
                break;
            case 23: {
                int receiverState = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            case 24:
                SearchKeywordManager.runScheduled();
                break;
            // Any unlisted type, including negative values, returns without doing anything or
            // throwing.
            default:
                // do nothing
                break;
        }
    }
}
