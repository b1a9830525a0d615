/*
 * Gives web command handlers default, do-nothing handling of web view and activity callbacks, plus
 * shared state: the view, the context, an Activity when the context is one, a replaceable Fragment
 * and two flags. requestLoginCheck sets the host activity's result to OK and asks the login
 * manager to check login. It passes a LoginCallback, which later reads and updates this object
 * through the package-level static helpers.
 */
package app.webcommand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.login.AppLoginManager;
import web.contract.ActivityEventListener;
import web.contract.WebViewCallbacks;

public abstract class BaseWebClient implements ActivityEventListener, WebViewCallbacks {

    private final Context context;
    private final WebView webView;

    /**
     * Stays null when the constructor's context is not an Activity, so every use of the activity
     * below is guarded against null.
     */
    private Activity activity;
    private Fragment fragment;
    /**
     * Only ever set to true; LoginCallback sets it when a successful login comes back with the
     * close flag.
     */
    private boolean closeCommand;
    private boolean finishActivity;

    public BaseWebClient(WebView webView, Context context, Fragment fragment) {
        this.webView = webView;
        this.context = context;

        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        this.fragment = fragment;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Returning false leaves the URL to the web view; UrlCommandHandler falls back to this when no
     * command matches.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * Never returns null: with no activity, or an activity without an intent, it returns a new
     * empty Intent.
     */
    protected final Intent getActivityIntent() {
        Intent data;

        if (getActivity() != null) {
            data = getActivity().getIntent();
        } else {
            data = null;
        }

        if (data == null) {
            data = new Intent();
        }

        return data;
    }

    /**
     * The cast below requires this object to be a UrlCommandHandler; any other subclass makes this
     * throw ClassCastException. The flag decides whether the web screen is finished once login
     * completes.
     */
    protected final void requestLoginCheck(boolean afterLoadFinishAction) {
        Intent intent = getActivityIntent();

        if (intent == null) {
            intent = new Intent();
        }

        if (getActivity() != null) {
            // The result is set to OK before the login check starts, whatever its outcome.
            getActivity().setResult(Activity.RESULT_OK, intent);
        }

        AppLoginManager loginManager
                = AppLoginManager.getInstance();
        Fragment fragment = getFragment();
        LoginCallback loginCallback = new LoginCallback((UrlCommandHandler) this, afterLoadFinishAction);

        loginManager.requestCheckAppLoginInfo(context, fragment, loginCallback);
    }

    protected final void setCloseCommand() {
        this.closeCommand = true;
    }

    protected final void setFinishActivity(boolean finishActivity) {
        this.finishActivity = finishActivity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean isCloseCommand() {
        return closeCommand;
    }

    public boolean isFinishActivity() {
        return finishActivity;
    }

    @Override
    public void onLoadResource(@Nullable WebView view, @Nullable String url) {

    }

    @Override
    public void onProgressFinish(boolean hasError) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }

    /**
     * Package-level accessors that let LoginCallback reach the private activity field and set its
     * result.
     */
    static Activity readActivity(BaseWebClient client) {
        return client.activity;
    }

    static void setActivityResult(BaseWebClient client, Intent data) {
        if (client.getActivity() != null) {
            client.getActivity().setResult(Activity.RESULT_OK, data);
        }
    }
}
