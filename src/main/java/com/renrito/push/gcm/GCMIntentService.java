/*
 * Handles GCM broadcasts on a background worker. Registration results update the stored
 * registration ID and app version. Incoming messages become a notification, or an image popup when
 * the screen is off. GCMReceiver calls runIntentInService, which acquires one shared static wake
 * lock and starts this service, and onHandleIntent releases that lock in its finally block once
 * the intent is processed. The static appContext is set by runIntentInService or lazily from the
 * application context, and wakeLock is created and released under LOCK. Messages are suppressed
 * while an authentication screen is on top.
 */
package com.renrito.push.gcm;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.renrito.common.CommonUtils;
import com.renrito.common.PopupHelper;
import com.renrito.login.AuthenticationActivity;
import com.renrito.login.AuthenticationSingleActivity;
import com.renrito.manager.LoginManager;
import com.renrito.manager.PushNotifier;

public class GCMIntentService extends IntentService {
    /**
     * Shared by all handling calls; runIntentInService overwrites it with the caller's context on
     * each start, and the handlers fall back to the application context only while it is null.
     */
    static Context appContext;
    PushPayload pushMessage = null;

    public GCMIntentService() {
        super("GCMIntentService");
    }

    /**
     * Reads the class name of the top activity of the most recent running task; indexing element 0
     * assumes at least one task is returned, and any failure is absorbed by the catch in
     * onHandleIntent.
     */
    private String getTopActivityClassName() {
        ActivityManager am = (ActivityManager)getSystemService("activity");
        return ((ActivityManager.RunningTaskInfo)am.getRunningTasks(1).get(0)).topActivity.getClassName();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Only the RECEIVE branch clears this flag, so registration intents, intents with other
        // actions and any intent whose handling throws before that point still reach handleMessage
        // in the finally block.
        boolean showMessage = true;
        try
        {
            String action = intent.getAction();
            if (action.equals("com.google.android.c2dm.intent.REGISTRATION"))
            {
                String registrationId = intent.getStringExtra("registration_id");
                if (GCMIntentService.appContext == null)
                    GCMIntentService.appContext = this.getApplicationContext();

                // An "error" extra takes priority, so a registration ID sent alongside it is
                // ignored.
                if (intent.getStringExtra("error") != null)
                {
                    // registration failed: nothing is stored
                }
                else if (intent.getStringExtra("unregistered") != null)
                {
                    LoginManager.setRegistrationId(GCMIntentService.appContext, "");
                }
                else if (registrationId != null)
                {
                    String prevRegistrationId = LoginManager.getRegistrationId(GCMIntentService.appContext);
                    int prevVersionCode = LoginManager.getAppVersion(GCMIntentService.appContext);

                    // Re-registers when either the ID changed or the app version changed since it
                    // was stored; e.g. stored version 12 and current version 13 with the same ID
                    // still rewrites both values.
                    if (!prevRegistrationId.equals(registrationId) || (prevVersionCode != CommonUtils.getAppVersionCode(GCMIntentService.appContext)))
                    {
                        LoginManager.setRegistrationId(GCMIntentService.appContext, registrationId);
                        LoginManager.setAppVersion(GCMIntentService.appContext, CommonUtils.getAppVersionCode(GCMIntentService.appContext));

                        // The server registration is updated only when push is enabled, while the
                        // ID and version are stored either way.
                        boolean isLoginOn = LoginManager.isPushEnabled(GCMIntentService.appContext);
                        if (isLoginOn) {
                            CommonUtils.updatePushRegistration(GCMIntentService.appContext, true);
                        }
                    }
                }
            }
            else if (action.equals("com.google.android.c2dm.intent.RECEIVE"))
            {
                String topActivity = getTopActivityClassName();
                // Pushes arriving while one of the two authentication screens is on top are
                // dropped rather than shown.
                if (topActivity.equals(AuthenticationActivity.class.getName()) || topActivity.equals(AuthenticationSingleActivity.class.getName())) {
                    showMessage = false;
                }
            }
        }
        catch (Exception e)
        {
            // the message is still handled below
        }
        finally
        {
            if (showMessage)
            {
                handleMessage(intent);
            }

            // Releases the lock acquired by runIntentInService for this intent, under the same
            // monitor that creates it.
            synchronized (LOCK)
            {
                if (GCMIntentService.wakeLock != null)
                    GCMIntentService.wakeLock.release();
            }
        }
    }

    /**
     * Entry point used by GCMReceiver; it runs on the caller's thread before the service starts.
     */
    public static void runIntentInService(Context context, Intent intent)
    {
        synchronized (LOCK)
        {
            GCMIntentService.appContext = context;
            // The wake lock is created once and reused for all later intents.
            if (GCMIntentService.wakeLock == null)
            {
                PowerManager powerManager = ((PowerManager)context.getSystemService("power"));
                GCMIntentService.wakeLock = powerManager.newWakeLock(1, "my_wakelock");
            }
        }

        // Acquired before startService so the device stays awake until onHandleIntent releases it;
        // each call adds one acquire that the handled intent pairs with one release.
        GCMIntentService.wakeLock.acquire();
        // Redirects the received broadcast intent to this service, keeping its action and extras
        // for onHandleIntent.
        intent.setClassName(context, GCMIntentService.class.getName());
        context.startService(intent);
    }

    /////////////////////////////////////////////////////////
    //  수신 항목 처리력
    //////////////////////////////////////////////////////////
    private void handleMessage(Intent intent)
    {
        pushMessage = new PushPayload(intent);
        if (GCMIntentService.appContext == null)
            GCMIntentService.appContext = this.getApplicationContext();

        // A payload whose seven text fields are all empty carries nothing to display and is
        // dropped.
        boolean isEmpty = (pushMessage != null)
                && pushMessage.title.length() == 0
                && pushMessage.message.length() == 0
                && pushMessage.linkUrl.length() == 0
                && pushMessage.popupType.length() == 0
                && pushMessage.popupImageUrl.length() == 0
                && pushMessage.imageUrl.length() == 0
                && pushMessage.extraData.length() == 0;

        if (isEmpty) return;
        PowerManager powerManager = (PowerManager)GCMIntentService.appContext.getSystemService("power");
        // When push is disabled, non-empty messages are received but discarded without any
        // display.
        boolean loginOn = LoginManager.isPushEnabled(GCMIntentService.appContext);
        if (loginOn && pushMessage != null)
        {
            // The popup path needs all three: a popup image URL, the screen off, and popup type
            // "1"; e.g. type "1" with the screen on falls back to a notification.
            if (pushMessage.popupImageUrl != null && pushMessage.popupImageUrl.length() > 0 && !powerManager.isScreenOn() && pushMessage.popupType != null && pushMessage.popupType.equals("1"))
            {
                PopupCallback callback = new PopupCallback(this);
                PopupHelper.showPushPopup(GCMIntentService.appContext, pushMessage.popupImageUrl, callback);
            }
            else {
                PushNotifier.showNotification(GCMIntentService.appContext, pushMessage);
            }
        }
    }

    /**
     * The class object serves as the monitor, so this is the same lock any static synchronized
     * method of the class would take.
     */
    private final static Object LOCK = GCMIntentService.class;
    private static PowerManager.WakeLock wakeLock = null;

}
