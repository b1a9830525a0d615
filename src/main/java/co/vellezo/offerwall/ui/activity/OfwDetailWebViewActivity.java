/*
 * Shows an offer detail page in a WebView, with a custom toolbar and a title that the page itself
 * can change. Pages talk to the host through the SharedWeb JavaScript bridge, which reads user
 * parameters from the SDK, closes the screen, routes deep links and starts participation in an ad.
 * Participation needs a uid: without one, the bridge asks the app to log in and reloads the page
 * with the new uid afterwards. OfwWebViewClient keeps navigation inside the WebView and shows or
 * hides a retry overlay on load errors. The chrome client and onActivityResult together serve page
 * file inputs, using request code 1 for a camera or gallery chooser.
 */
package co.vellezo.offerwall.ui.activity;

import log.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.vellezo.offerwall.data.VellezoError;
import co.vellezo.offerwall.ui.VellezoDialog;
import co.vellezo.offerwall.ui.VellezoNetworkErrorView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import javax.net.ssl.SSLException;

import org.json.JSONException;
import org.json.JSONObject;

import offerwall.ApiCallback;
import offerwall.DeepLinkRouter;
import offerwall.DrawableRes2;
import offerwall.IdRes2;
import offerwall.LayoutRes2;
import offerwall.Offerwall;
import offerwall.OfferwallSdk;
import offerwall.OfwBridge;
import offerwall.SdkParams;
import offerwall.StyleRes;
import offerwall.SuccessCallback;

@SuppressLint("SetJavaScriptEnabled")
public class OfwDetailWebViewActivity extends AppCompatActivity {
    /**
     * Log tag that helloWorld uses when it logs from the bridge.
     */
    private static final String LOG_TAG = Logger.makeLogTag(OfwDetailWebViewActivity.class);

    /**
     * Set in onCreate; the bridge, the clients and the lifecycle methods all use it after that.
     */
    protected WebView webView = null;
    /**
     * The error overlay on screen, or null; show and hide keep at most one attached at a time.
     */
    private VellezoNetworkErrorView networkErrorView;
    private FrameLayout contentLayout;

    /**
     * Pending result for a page file input. It is set by onShowFileChooser and cleared in
     * onActivityResult once it has been answered.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * "file:"-prefixed path of the photo the camera was asked to write. onActivityResult returns
     * it when the result intent carries no data URI.
     */
    private String cameraPhotoPath;
    protected TextView titleView;
    /**
     * Time of the last accepted participate call, from SystemClock.elapsedRealtime. Both
     * participate overloads share it, so one click window covers both.
     */
    private long lastParticipateTime = 0L;
    /**
     * Builds a prefix such as "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_".
     * File.createTempFile then adds random characters and ".jpg" and creates the empty file in the
     * public Pictures directory. An IOException reaches the caller, which then leaves the camera
     * out of the chooser.
     */
    static File createImageFile(OfwDetailWebViewActivity activity) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageFile;
    }
    /**
     * Every page load in this class goes through here, so a failed load is logged and never thrown
     * to the bridge or the WebView client.
     */
    private void loadUrl(String url) {
        try {
            Logger.e("@#@# url=%s", url);
            webView.loadUrl(url);
        } catch (Exception e) {
            Logger.e("error=%s", e.getMessage());
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 1 || filePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null || intent.getDataString() == null) {
                if (cameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(cameraPhotoPath)};
                }
            } else {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // The callback is answered on every path, null included, and then cleared so it cannot be
        // answered twice.
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * Ignores its argument and returns the SDK-wide parameters. The bridge getters and participate
     * read the uid, ad id and profile values from these.
     */
    static SdkParams getParams(OfwDetailWebViewActivity activity) {
        return OfferwallSdk.INSTANCE.getParams();
    }
    /**
     * Discards the result of the onResume() script call made in onResume.
     */
    private static final class EmptyValueCallback implements ValueCallback<String> {
        @Override
        public void onReceiveValue(String value) {}
    }
    /**
     * Positive button for the system alert used by showAlert; it only closes the dialog.
     */
    private static final class DismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Exposed to pages as "SharedWeb". Its methods are called from the page script, so work that
     * touches views is posted with runOnUiThread.
     */
    final class SharedWebBridge {
        public SharedWebBridge() {
        }
        @JavascriptInterface
        public boolean close() {
            try {
                finish();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        @JavascriptInterface
        public boolean perform(String url) {
            Context context = OfwDetailWebViewActivity.this;
            try {
                context.startActivity(DeepLinkRouter.process(context, Uri.parse(url)));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        @JavascriptInterface
        public void participate(int ad_id) {
            try {

                final OfwDetailWebViewActivity activity = OfwDetailWebViewActivity.this;
                String uid = getParams(activity).getUid();
                if (uid == null) {
                    // After a login succeeds, the current URL is reloaded with the new uid spliced
                    // in after every "&uid=". For example, "?a=1&uid=&b=2" with uid "u7" becomes
                    // "?a=1&uid=u7&b=2".
                    Offerwall.setLoginListener(new SuccessCallback() {
                        @Override
                        public void success() {
                            String newurl = webView.getUrl().replace("&uid=", "&uid="+OfferwallSdk.params.getUid());
                            Logger.e("@#@# success %s", newurl);
                            loadUrl(newurl);
                        }
                    });
                    OfferwallSdk.INSTANCE.getOfferwallListener().requestLogin(activity);
                } else {
                    // Double-tap guard. If one call is accepted at 5000 ms, a call at 5600 ms is
                    // dropped (600 < 1000) and one at 6100 ms goes through.
                    if (SystemClock.elapsedRealtime() - lastParticipateTime < 1000) {
                        return;
                    }
                    lastParticipateTime = SystemClock.elapsedRealtime();
                    OfferwallSdk.INSTANCE.participate(ad_id, new ApiCallback() {
                        @Override
                        public boolean onSuccess(String landingUrl) {
                            return true;
                        }

                        @Override
                        public void onFailure(VellezoError error) {
                            // On failure the page is reloaded so it shows the current state. A
                            // message dialog appears only when the error has no dialog of its own.
                            webView.reload();
                            if (error.getDialog() != null) {
                                // the error brings its own dialog; nothing more is shown here
                                return;
                            }
                            new VellezoDialog.Builder(OfwDetailWebViewActivity.this)
                                    .setMessage(error.getMessage())
                                    .setSubmitButton("확인", null)
                                    .create()
                                    .show();
                        }
                        @Override
                        public void onError(Throwable error) {
                            // Unexpected errors only reload the page, with no message.
                            webView.reload();
                        }
                    });
                }
            } catch (Exception e) {
                Logger.e("e=%s", e);
            }
        }
        @JavascriptInterface
        public void helloWorld() {
            Logger.i(LOG_TAG, "Hello World");
        }
        @JavascriptInterface
        public void showAlert(String message) {
            // Bridge calls do not arrive on the UI thread, so the dialog is built and shown on it.
            // The SDK flag chooses a plain AppCompat alert or the SDK's own dialog, each with one
            // button.
            runOnUiThread(new Runnable() {
                public void run() {
                    boolean useSystemDialogInSharedWebview = OfferwallSdk.INSTANCE.getUseSystemDialogInSharedWebview();
                    if (useSystemDialogInSharedWebview) {
                        AlertDialog alertDialog = new AlertDialog.Builder(OfwDetailWebViewActivity.this).create();
                        alertDialog.setMessage(message);
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "확인", new DismissClickListener());
                        alertDialog.show();
                    } else {
                        new VellezoDialog.Builder(OfwDetailWebViewActivity.this)
                                .setMessage(message)
                                .setSubmitButton("확인", null)
                                .create()
                                .show();
                    }
                }
            });

        }

        @JavascriptInterface
        public String getAdvertisingId() {
            try {
                return getParams(OfwDetailWebViewActivity.this).getGoogleAdId();
            } catch (Exception e) {
                return null;
            }
        }

        @JavascriptInterface
        public String getUid() {
            try {
                return getParams(OfwDetailWebViewActivity.this).getUid();
            } catch (Exception e) {
                return null;
            }
        }

        @JavascriptInterface
        public String getGender() {
            try {
                // A null gender throws inside the try, so the page gets null.
                return getParams(OfwDetailWebViewActivity.this).getGender().getValue();
            } catch (Exception e) {
                return null;
            }
        }

        @JavascriptInterface
        public int getBirthYear() {
            try {
                return getParams(OfwDetailWebViewActivity.this).getBirthYear();
            } catch (Exception e) {
                return 0;
            }
        }

        @JavascriptInterface
        public void setTitle(String title) {
            Runnable r = new Runnable() {
                public void run() {
                    titleView.setText(title);
                }
            };
            runOnUiThread(r);
        }

        @JavascriptInterface
        public String getDeviceModel() {
            try {
                return getParams(OfwDetailWebViewActivity.this).getDeviceModel();
            } catch (Exception e) {
                return null;
            }
        }

        @JavascriptInterface
        public void participate(int ad_id, String extra) {
            Logger.e("ad_id=%d", ad_id);
            JSONObject extraParams = null;
            // If extra is null or not valid JSON, the parameters stay null and the landing URL is
            // used unchanged.
            try {
                extraParams = new JSONObject(extra);
            } catch (Exception e) {}
            final JSONObject finalExtraParams = extraParams;
            try {

                final OfwDetailWebViewActivity activity = OfwDetailWebViewActivity.this;
                String uid = getParams(activity).getUid();
                if (uid == null) {
                    Offerwall.setLoginListener(new SuccessCallback() {
                        @Override
                        public void success() {
                            String newurl = webView.getUrl().replace("&uid=", "&uid="+OfferwallSdk.params.getUid());
                            Logger.e("@#@# success %s", newurl);
                            loadUrl(newurl);
                        }
                    });
                    OfferwallSdk.INSTANCE.getOfferwallListener().requestLogin(activity);
                } else {
                    if (SystemClock.elapsedRealtime() - lastParticipateTime < 1000) {
                        return;
                    }
                    lastParticipateTime = SystemClock.elapsedRealtime();
                    OfferwallSdk.INSTANCE.participate(ad_id, new ApiCallback() {
                        @Override
                        public boolean onSuccess(String landingUrl) {
                            Logger.e("landing_url=%s", landingUrl);

                            // append the extra parameters passed from the page to the landing url
                            Uri.Builder builder = Uri.parse(landingUrl).buildUpon();
                            // Each key is added as a query parameter using its string value. For
                            // example, extra {"sub":"a"} added to "…/land?x=1" gives
                            // "…/land?x=1&sub=a". A key whose value cannot be read is skipped.
                            if (finalExtraParams != null) {
                                Iterator<String> keys = finalExtraParams.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();

                                    try {
                                        builder.appendQueryParameter(key, finalExtraParams.getString(key));
                                    } catch (JSONException e) {
                                    }
                                }
                            }

                            String landingUrl2 = builder.build().toString();

                            Logger.e("landing_url with extra params=%s", landingUrl2);

                            // Opened as a new task with ACTION_VIEW, so whatever app handles the
                            // URL shows the landing page instead of this WebView.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl2));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);

                            // Returns false to the SDK because this callback has already opened
                            // the landing URL itself.
                            return false;

                        }

                        @Override
                        public void onFailure(VellezoError error) {
                            webView.reload();
                            if (error.getDialog() != null) {
                                // the error brings its own dialog; nothing more is shown here
                                return;
                            }
                            new VellezoDialog.Builder(OfwDetailWebViewActivity.this)
                                    .setMessage(error.getMessage())
                                    .setSubmitButton("확인", null)
                                    .create()
                                    .show();
                        }
                        @Override
                        public void onError(Throwable error) {
                            webView.reload();
                        }
                    });
                }
            } catch (Exception e) {
                Logger.e("e=%s", e);
            }
        }
    }
    /**
     * Tracks whether the current load failed, so the page appears only after a load with no
     * errors. It also sends every navigation back through loadUrl.
     */
    private final class OfwWebViewClient extends WebViewClient {
        /**
         * Reset to true in onPageStarted and set to false by onReceivedError. onPageFinished reads
         * it after that ordering.
         */
        private boolean loadSucceeded = true;
        OfwWebViewClient() {}

        @Override
        public void onPageFinished(WebView view, String url) {
            // After an error the WebView is left as it is and the overlay stays; otherwise the
            // page is shown and any overlay is removed.
            if (loadSucceeded) {
                webView.setVisibility(View.VISIBLE);
                hideNetworkErrorView();
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadSucceeded = true;
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                loadSucceeded = false;
                showNetworkErrorView();
            } catch (Exception e) {
                Logger.e("error=%s", e.getMessage());
            }
        }
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the load. The exception is only built and
            // caught so that the error text gets logged.
            super.onReceivedSslError(view, handler, error);
            try {
                throw new SSLException(error.toString());
            } catch (Exception e) {
                Logger.e("error=%s", e.getMessage());
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.contains("&uid=&")) {
                if(OfferwallSdk.params.getUid() != null) {
                    url = url.replace("&uid=&", "&uid="+OfferwallSdk.params.getUid()+"&");
                }
            }
            loadUrl(url);
            return true;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView for it to apply to the
        // inflated layout.
        setTheme(StyleRes.Vellezo_AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.vellezo_activity_shared_web);

        contentLayout = (FrameLayout) findViewById(IdRes2.contentFrame);

        Toolbar toolbar = (Toolbar) findViewById(IdRes2.toolbar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        // The toolbar gets a custom view with a back button and a title label in place of the
        // default title and up arrow.
        if (supportActionBar != null) {
            // custom toolbar view
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowTitleEnabled(false);

            View customView = this.getLayoutInflater().inflate(LayoutRes2.toolbar_base, null);
            customView.findViewById(IdRes2.btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OfwDetailWebViewActivity activity = OfwDetailWebViewActivity.this;
                    // Loading is stopped before finishing so that no page callback arrives on a
                    // closing screen.
                    activity.webView.stopLoading();
                    activity.finish();
                }
            });

            Drawable left = getResources().getDrawable(DrawableRes2.btn_back);
            if (left != null) {
                // Bounds are set to the drawable's own size before it goes into the back button.
                left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
                ImageButton imageButton = (ImageButton) customView.findViewById(IdRes2.btn_back);
                imageButton.setImageDrawable(left);
            }

            // A missing or empty "title" extra keeps whatever text the layout gives the label;
            // pages can set it later through setTitle.
            String title = getIntent().getStringExtra("title");

            titleView = ((TextView) customView.findViewById(IdRes2.lbl_title));
            if(title != null&&!title.isEmpty()) {
                titleView.setText(title);
            }
            titleView.setGravity(OfferwallSdk.INSTANCE.getSupportTitleTextGravity());

            supportActionBar.setCustomView(customView,
                    new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER));
        }

        // web view
        webView = (WebView) findViewById(IdRes2.view_web);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // Remote debugging of web content is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // File and content URLs may load in the WebView, but scripts on file pages get no access
        // to other file or universal origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Two bridges are added: SharedWebBridge as "SharedWeb", and OfwBridge under the name that
        // class provides.
        webView.addJavascriptInterface(new SharedWebBridge(), "SharedWeb");
        webView.addJavascriptInterface(new OfwBridge(webView), OfwBridge.Companion.getNAME());

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // OfwWebViewClient handles loading and errors; the chrome client below serves file inputs.
        webView.setWebViewClient(new OfwWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                OfwDetailWebViewActivity activity = OfwDetailWebViewActivity.this;

                if (activity.filePathCallback != null) {
                    activity.filePathCallback.onReceiveValue(null);
                }
                activity.filePathCallback = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is offered only when some app handles image capture and the temp file
                // could be created; otherwise the camera intent is dropped.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile(activity);
                        takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
                    } catch (IOException ex) {
                        Log.e(LOG_TAG, "Unable to create Image File", ex);
                    }

                    if (photoFile != null) {
                        cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }

                // The main choice is any openable image. The camera, when present, is added as an
                // extra option in the system chooser.
                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                // Request code 1 is the one onActivityResult checks for. Returning true tells the
                // WebView that the callback will be answered.
                activity.startActivityForResult(chooserIntent, 1);
                return true;
            }
        });

        // A missing "url" extra leaves the WebView blank.
        if (getIntent().hasExtra("url")) {
            String url = getIntent().getStringExtra("url");
            Logger.e("url=%s", url);
            loadUrl(url);
        }

    }
    @Override
    protected final void onPause() {
        super.onPause();
        // pauseTimers and resumeTimers act on JavaScript timers for all WebViews in the process.
        // They are used only when the SDK config turns them on.
        if (OfferwallSdk.INSTANCE.getConfig().getJavascriptTimerEnabled()) {
            webView.pauseTimers();
        }
    }
    @Override
    protected final void onResume() {
        super.onResume();
        if (OfferwallSdk.INSTANCE.getConfig().getJavascriptTimerEnabled()) {
            webView.resumeTimers();
        }
        // Calls a global onResume() on the page every time the screen resumes; the result is
        // discarded.
        webView.evaluateJavascript("javascript:onResume();", new EmptyValueCallback());
    }
    /**
     * Clearing the field makes a second call a no-op.
     */
    protected final void hideNetworkErrorView() {
        if(networkErrorView != null) {
            networkErrorView.hide();
            networkErrorView = null;
        }
    }
    /**
     * The overlay class comes from the SDK and is built by reflection through its (Context)
     * constructor. If that fails, no overlay is shown and the error is silent.
     */
    protected final void showNetworkErrorView() {
        hideNetworkErrorView();
        VellezoNetworkErrorView view = null;
        try {
            view = OfferwallSdk.INSTANCE.getNetworkErrorView().getDeclaredConstructor(Context.class).newInstance(this);
        } catch (Exception e) {

        }

        if (view == null) {
            return;
        }

        // Retry reloads the page. If that load succeeds, onPageFinished removes the overlay.
        view.setOnRetryListener(new VellezoNetworkErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                webView.reload();
            }
        });

        // Added on top of the content frame; hideNetworkErrorView removes it later.
        contentLayout.addView(view);
        networkErrorView = view;

    }
}
