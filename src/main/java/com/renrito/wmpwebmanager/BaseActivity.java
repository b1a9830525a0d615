package com.renrito.wmpwebmanager;

import app.ad.id.ActivityCallbacksRegistry;
import app.ad.id.AppUtils;
import app.cookie.BaseWebCallback;
import app.login.AppSession;
import app.review.bridge.ReviewWebBridge;
import log.Logger;
import trace.TraceLogger;
import com.renrito.wmpwebmanager.webview.union.WebPageMode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.renrito.data.Event;
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class BaseActivity extends FragmentActivity implements ActivityCallbacksRegistry {
    public static final String INTENT_NAME_EVENT_CALL_BACK = "INTENT_NAME_EVENT_CALL_BACK";
    public static final String INTENT_NAME_OPEN_CMD = "open_cmd";

    /**
     * EMPTY and NONE match no branch in startAnimateStartActivity or finish, so both end in a
     * zero, animation-free transition.
     */
    public static final int ANIMATE_TYPE_EMPTY = -1;
    public static final int ANIMATE_TYPE_NONE = 0;
    public static final int ANIMATE_TYPE_RIGHT_TO_CENTER = 1;
    public static final int ANIMATE_TYPE_BOTTOM_TO_CENTER = 2;
    /**
     * @see BaseActivity#startAnimateStartActivity(android.content.Context, int)
     */
    public static final int ANIMATE_TYPE_FADE_IN_OUT = 3;
    public static final int ANIMATE_TYPE_INTRO_FADE_IN_OUT = 4;

    protected boolean resumed = false;

    public static final int REQUEST_CODE_AUTHENTICATION = 100;
    public static final int REQUEST_CODE_OPEN_WEBVIEW = 200;
    public static final int REQUEST_CODE_LOGIN_AFTER_REDIRECT = 403;
    public static final int REQUEST_CODE_CART = 110;

    public static final int REQUEST_CODE_EVENT = 300;
    public static final int REQUEST_MYPAGE_BLANK_IN = 400;
    public static final int REQUEST_CODE_CHECK_NEW_MSG = 401;
    public static final int REQUEST_CODE_GO_TO_MSG_BOX = 402;
    public static final int REQUEST_WEB_LOGIN = 10000;
    public static final int REQUEST_WEB_SIGNUP = 10100;
    public static final String KEY_MODE = "KEY_MODE";
    /**
     * The key is "type", but it carries the animation type read in onCreate.
     */
    public static final String KEY_TITLE_TYPE = "type";
    private int animationType = ANIMATE_TYPE_RIGHT_TO_CENTER;
    private int baseMode = 0;
    private WebPageMode loginType = WebPageMode.GENERAL;
    private static final String logTag = ApiCheckAppLoginInfo.TAG;
    private ArrayList<ActivityCallbacksListener> callbackListeners;


    /**
     * Sets the extra that onCreate reads. A null intent is ignored.
     */
    public static void setAnimationBottomToCenter(Intent intent) {
        if (null != intent) {
            intent.putExtra(KEY_TITLE_TYPE, ANIMATE_TYPE_BOTTOM_TO_CENTER);
        }
    }

    /**
     * @param cxt      컨텍스트
     * @param animType 애니메이션 타입
     */
    public static void startAnimateStartActivity(Context cxt, int animType) {
        // Zeros remain for any type not listed, which means no animation.
        int anim_on = 0;
        int anim_off = 0;

        if ( animType == ANIMATE_TYPE_RIGHT_TO_CENTER ) {
            anim_on = AnimResources.anim_right_to_center;
            anim_off = AnimResources.anim_center_to_left;
        }
        else if ( animType == ANIMATE_TYPE_BOTTOM_TO_CENTER ) {
            anim_on = AnimResources.push_up_in;
            anim_off = AnimResources.hold;
        }
        else if(animType == ANIMATE_TYPE_FADE_IN_OUT){
            anim_on = AnimResources.anim_fade_in;
            anim_off = AnimResources.anim_fade_out;
        }
        else if(animType == ANIMATE_TYPE_INTRO_FADE_IN_OUT){
            anim_on = AnimResources.anim_intro_fade_in;
            anim_off = AnimResources.anim_intro_fade_out;
        }

        // Only an Activity can override its transition. Other contexts do nothing.
        if (cxt instanceof Activity) {
            ((Activity) cxt).overridePendingTransition(anim_on, anim_off);
        }
    }

    @Override
    public void addActivityCallbacksListener(ActivityCallbacksListener listener) {
        // Created lazily, and created again if an add follows onDestroy, which nulls it.
        if (null == callbackListeners) {
            callbackListeners = new ArrayList<>();
        }
        // A listener added twice is kept once, so it gets each event once.
        if (!callbackListeners.contains(listener)) {
            callbackListeners.add(listener);
        }

        Logger.d(getClass().getName(), "<baseActivityCallbacksListener add = " + this + " : " + callbackListeners);
        Logger.d(getClass().getName(), "baseActivityCallbacksListener size = " + this + " : " + callbackListeners.size());
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animations mirror the enter ones. Right-to-center entry leaves to the right, and
        // bottom entry slides back down.
        TraceLogger.addTrace("*appFinish");

        int anim_on = 0;
        int anim_off = 0;

        if(animationType == ANIMATE_TYPE_RIGHT_TO_CENTER) {
            anim_on = AnimResources.anim_left_to_center;
            anim_off = AnimResources.anim_center_to_right;
        }
        else if (animationType == ANIMATE_TYPE_BOTTOM_TO_CENTER) {
            anim_on = AnimResources.hold;
            anim_off = AnimResources.push_up_out;
        }
        else if(animationType == ANIMATE_TYPE_FADE_IN_OUT){
            anim_on = AnimResources.anim_fade_in;
            anim_off = AnimResources.anim_fade_out;
        }
        else if(animationType == ANIMATE_TYPE_INTRO_FADE_IN_OUT){
            anim_on = AnimResources.anim_intro_fade_in;
            anim_off = AnimResources.anim_intro_fade_out;
        }
        else {
            anim_on = 0;
            anim_off = 0;
        }

        // Must come right after super.finish() to replace the default exit transition.
        overridePendingTransition(anim_on, anim_off);
    }

    @Override
    public void finishAffinity() {
        TraceLogger.addTrace("*AppFinish");
        // The result is set to canceled before the task's activities close.
        setResult(Activity.RESULT_CANCELED);
        super.finishAffinity();
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getBaseMode() {
        return baseMode;
    }

    public WebPageMode getLoginType() {
        return loginType;
    }

    public boolean isIsResumed() {
        return resumed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(getClass().getName(), "onActivityResult");
        Logger.i(getClass().getName(), "onActivityResult requestCode=" + requestCode);
        Logger.i(getClass().getName(), "onActivityResult resultCode=" + resultCode);

        // Every listener sees every result before the request-specific handling below.
        if (null != callbackListeners) {
            for (int i = 0; i < callbackListeners.size(); i++) {
                callbackListeners.get(i).onActivityResult(requestCode, resultCode, data);
            }
        }

        switch (requestCode) {
            case REQUEST_CODE_CART:
                //로그인 여부 체크 필요 없이 장바구니 재이동함.
                if (Activity.RESULT_OK == resultCode) {
                    ReviewWebBridge actionExecutor = AppSession.getInstance().getAppActionExecute();
                    if (actionExecutor != null) {
                        actionExecutor.onStartCart(this);
                    }
                }
                break;

            case REQUEST_CODE_EVENT:

                if (Activity.RESULT_OK == resultCode
                        && data != null) {
                    Parcelable parcelable = data.getParcelableExtra(INTENT_NAME_EVENT_CALL_BACK);
                    // The instanceof check also rejects a missing extra.
                    if (parcelable instanceof Event) {
                        BaseWebCallback webCommandCallback = AppSession.getInstance().getWebCommandCallback();
						if (webCommandCallback != null){
                            webCommandCallback.onEvent(this, (Event)parcelable);
                        }
                    }
                }

                break;
        }


    }

    @Override
    public void onBackPressed() {
        // super is skipped while finishing, but the executor's onBackPress still runs every time.
        if(!this.isFinishing()) {
            super.onBackPressed();
        }

        ReviewWebBridge actionExecutor = AppSession.getInstance().getAppActionExecute();
        if (actionExecutor != null) {
            actionExecutor.onBackPress(this);
        }
    }


    /**
     * Called when the activity is starting.  This is where you can call {@link #setContentView(int)}
     * to place your UI and perform application's one-time setup code.
     * <p>
     * Derived classes must call through to the super class's implementation of this method.  If they
     * do not, an exception will be thrown.
     * </p>
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being
     * shut down then this Bundle contains the data it most recently supplied in
     * {@link #onSaveInstanceState(Bundle)}. <b>Note: Otherwise it is null.</b>
     * @see #onStart
     * @see #onSaveInstanceState
     * @see #onRestoreInstanceState
     * @see #onPostCreate
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d(logTag, "++ onCreate() " + this);
        if (null != getIntent()) {
            // Without the extra, the type defaults to right-to-center and the mode to 0.
            animationType = getIntent().getIntExtra(KEY_TITLE_TYPE, ANIMATE_TYPE_RIGHT_TO_CENTER);
            baseMode = getIntent().getIntExtra(KEY_MODE, 0);
            Logger.d(getClass().getName(), "titleType = " + animationType);
            Logger.d(getClass().getName(), "BaseMode = " + baseMode);

            // Runs before super.onCreate, using the type just read from the intent.
            startAnimateStartActivity(this, animationType);

        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(logTag, "++ onDestroy() : " + getClass().getSimpleName());
        try {
            // Clears Glide's memory cache on every destroy. A failure is logged so the rest of
            // onDestroy still runs.
            Glide.get(this).clearMemory();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        if (null != callbackListeners) {
            for (int i = 0; i < callbackListeners.size(); i++) {
                callbackListeners.get(i).onActivityDestroyed(this);
            }
            // Clearing and nulling the list after notifying releases the listeners held by this
            // activity.
            callbackListeners.clear();
            callbackListeners = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(logTag, "++ onPause()");
        // Set after super.onPause, so isIsResumed is false from here on.
        resumed = false;

    }

    /**
     * Called after {@link #onRestoreInstanceState}, {@link #onRestart}, or
     * {@link #onPause}, for your activity to start interacting with the user.  This is a good place
     * to begin animations, open exclusive-access devices (such as the camera), etc.
     * <p>
     * Keep in mind that onResume is not the best indicator that your activity is visible to the
     * user; a system window such as the keyguard may be in front.  Use {@link #onWindowFocusChanged}
     * to know for certain that your activity is visible to the user (for example, to resume a game).
     * </p>
     * <p>
     * <b>Derived classes must call through to the super class's implementation of this method. If
     * they do not, an exception will be thrown.</b>
     * </p>
     *
     * @see #onRestoreInstanceState
     * @see #onRestart
     * @see #onPostResume
     * @see #onPause
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The app icon badge resets to 0 on every resume.
        AppUtils.setAppIconBadger(this, 0);
        if (null != callbackListeners) {
            for (int i = 0; i < callbackListeners.size(); i++) {
                callbackListeners.get(i).onActivityResumed(this);
            }
        }
        // Set after the listener loop, so listeners still see isIsResumed false inside
        // onActivityResumed.
        resumed = true;
    }

    @Override
    public void removeActivityCallbacksListener(ActivityCallbacksListener listener) {
        // A no-op before any add or after onDestroy.
        if (null != callbackListeners) {
            callbackListeners.remove(listener);

            Logger.i(getClass().getName(), "baseActivityCallbacksListener remove = " + this + " : " + listener);
            Logger.i(getClass().getName(), "baseActivityCallbacksListener size = " + this + " : " + callbackListeners.size());
        }
    }

    public void setDefaultLoginType(WebPageMode type) {
        this.loginType = type;
    }
}
