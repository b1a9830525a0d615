/*
 * Short-lived activity for launches from outside the app. It logs widget taps carried in the
 * extras, takes the launch URI unless the activity was reopened from recents, records it with
 * CustomLogManager, routes by prefix and then finishes. App-scheme links containing doCommand,
 * doEvent or doLink are checked by DeepLinkValidator and then either opened in the running main
 * screen or handed to Act_Intro as a doCommand extra; doBranch links are stored on BranchManager
 * and also go to Act_Intro. Links on the app's web domain reach Act_Intro with extras chosen by
 * their query, and most other links open Act_Intro with the URI as data. handleAppShortcut adds a
 * log event for app shortcut launches.
 */
package com.renrito;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import analytics.branch.mapping.BranchManager;
import analytics.event.ActionEventBuilder;
import app.analytics.customlog.CustomLogManager;
import nonmember.CookieManager2;
import app.deeplink.DeepLinkValidator;
import app.deeplink.SchemeEventParser;
import log.Logger;
import app.login.AppEnvironment;
import app.text.IndexedText;
import trace.TraceLogger;
import app.util3.AppUtils2;
import app.util4.AppUtil;

import com.renrito.data.Event;
import com.renrito.intro.Act_Intro;

import java.util.HashMap;

public class Intent_Reciver extends Activity {

    /**
     * 위젯에서 전달된 이벤트 정보로 로그를 전송한다.
     * @param intentBundle
     */
    private void handleWidgetIntent(Bundle intentBundle) {
        // Missing keys give null; category and action go straight to the event builder, and the
        // label decides how the event is sent.
        String category = intentBundle.getString("WIDGET_INTENT_KEY_CATEGORY");
        String action = intentBundle.getString("WIDGET_INTENT_KEY_ACTION");
        String label = intentBundle.getString("WIDGET_INTENT_KEY_LABEL");
        // Unchecked cast: a value that is not a HashMap throws ClassCastException here, which the
        // catch in onCreate logs without stopping the launch.
        HashMap<Integer, String> dimensions = (HashMap<Integer, String>)intentBundle.getSerializable("WIDGET_INTENT_KEY_DIMENSIONS");

        ActionEventBuilder event = com.google.android.exoplayer2.extractor.d_2.actionEvent(category, action);

        // Each entry becomes one IndexedText dimension keyed by its integer, e.g. {3: "home"} adds
        // dimension 3 = home; a null or empty map adds none.
        if(dimensions != null && dimensions.size() > 0){
            for(HashMap.Entry<Integer, String> entry : dimensions.entrySet()){
                event.addDimension(new IndexedText(entry.getKey(), entry.getValue()));
            }
        }

        // A null or empty label sends the event through send(this) with no label; otherwise the
        // label is attached and send() is used.
        if(TextUtils.isEmpty(label)){
            event.send(this);
        }else{
            event.addLabel(label).send();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // Any failure while handling widget extras is recorded by TraceLogger, so the URI routing
        // below still runs.
        try {
            //--------------------------------
            // 위젯에서 전달된 extra data 를 처리한다.
            //--------------------------------
            if (intent != null && intent.getExtras() != null) {
                Bundle intentBundle = intent.getExtras();

                // getBoolean defaults to false, so only intents that explicitly set the widget
                // flag are logged.
                if (intentBundle != null && intentBundle.getBoolean("WIDGET_INTENT_KEY_IS_FROM_WIDGET")) {
                    handleWidgetIntent(intentBundle);
                }
            } // is from widget
        } catch (Exception e) {
            TraceLogger.logException(e);
        }

        final Uri uri = intent.getData();

        String url = "";
        // A launch replayed from the recents list carries its old URI; this check drops it, so url
        // stays empty and the old link is not followed again.
        if (uri != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            Logger.i("toString : " + uri.toString());
            url = uri.toString();
        }
        Logger.i(url);

        TraceLogger.addTrace("IntentReceiver");

        // The URL, possibly empty, and the launch source are recorded before routing, so every
        // branch below is logged the same way.
        CustomLogManager.INSTANCE.setDeepLinkUri(url);
        CustomLogManager.INSTANCE.setAppLaunch("weblink");

        if(url.startsWith("renrito://") ||
                url.startsWith("renrito-link://")){
            Logger.i(">> if( url.startsWith(renrito://)){");
            //--------------------------------
            // 앱 스킴으로 시작하는 uri 를 처리한다.
            //--------------------------------
            String urlSplit[] = url.split("://");
            if(urlSplit.length > 1 && (urlSplit[1].contains("doCommand") ||
                    urlSplit[1].contains("doEvent") ||
                    urlSplit[1].contains("doLink") )){

                Logger.i(">> else if(urlSplit[1].contains(INTENT_SCHEME_DO_COMMAND)) {");

                // 외부 유입 URL 은 검증된 경우에만 전달한다.
                String validUrl = "";
                // validUrl stays empty unless DeepLinkValidator accepts the whole URL, so a
                // rejected link is forwarded as an empty string instead of being dropped.
                boolean isValidTypeUrl = DeepLinkValidator.getInstance().isValidExternalTypeValue(url);
                Logger.d("isValidTypeUrl = " + isValidTypeUrl);

                if (isValidTypeUrl) {
                    validUrl = url;
                }

                // A doLink opens in the running main screen only when AppEnvironment is
                // initialised and MainTabActivity is running; otherwise it takes the Act_Intro
                // path below, like doCommand and doEvent.
                if (urlSplit[1].contains("doLink") && AppEnvironment.getInstance().isInit() && MainTabActivity.Companion.isMainRunning()) {
                    CookieManager2.INSTANCE.clear(this);
                    //>> 메인이 켜져있는상태일때
                    AppUtils2.doEventWebLink(this, validUrl);
                } else {
                    // 로그인 redirect 이벤트인 경우 redirection 실행 후 필요 시 App 종료 처리
                    if (SchemeEventParser.isRedirectToWmpPlusEvent(validUrl)) {
                        // A null event or a missing option skips the redirect and falls through to
                        // the Act_Intro launch.
                        Event eventData = SchemeEventParser.getEventFromScheme(validUrl);

                        if (eventData != null && eventData.getOption() != null) {
                            String event_scheme = eventData.getOption().getScheme();
                            String event_url = eventData.getOption().getRedirectUrl();

                            // The redirect runs only when AppUtil reports a usable login cookie;
                            // otherwise the link is forwarded like any other.
                            if (AppUtil.isValidCookieForWmpPlusLogin()) {
                                boolean valid = AppUtil.doEventWmpPlusLoginRedirect(Intent_Reciver.this, event_url, event_scheme);
                                // The app closes only if the event asks for it and the redirect
                                // returned true; either being false still falls through to
                                // starting Act_Intro.
                                if (eventData.getOption().getAppFinish() && valid) {
                                    //activity 종료시 resultCode RESULT_CANCELED 처리
                                    setResult(RESULT_CANCELED);
                                    // finishAffinity also closes the activities below this one in
                                    // the task that share its affinity, and the return skips the
                                    // Act_Intro launch and shortcut logging.
                                    finishAffinity();
                                    return;
                                }
                            }
                        }
                    }

                    // Act_Intro gets the raw URI as data, while the doCommand extra carries only
                    // the validated URL or an empty string.
                    Intent mainActivityIntent = new Intent(Intent_Reciver.this, Act_Intro.class);
                    mainActivityIntent.setData(uri);
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainActivityIntent.setAction("INTENT_ACTION_VIEW_DO_COMMAND");
                    mainActivityIntent.putExtra("doCommand", validUrl);

                    Intent_Reciver.this.startActivity(mainActivityIntent);
                    // Passing 0 for both disables the transition animation for the hand-off.
                    Intent_Reciver.this.overridePendingTransition(0, 0);
                }

                // APP SHORTCUT 실행 이벤트 로그를 전송한다.
                handleAppShortcut(intent);

                Intent_Reciver.this.finish();

            }else if(urlSplit.length > 1 && (urlSplit[1].contains("doCommand") ||
                    urlSplit[1].contains("doBranch")) ){

                // Stores the full link on the BranchManager singleton before Act_Intro is started
                // with the DO_BRANCH action.
                BranchManager brnach = BranchManager.getInstance();
                brnach.setIntentDeepLinkUri(url);

                Intent mainActivityIntent = new Intent(Intent_Reciver.this, Act_Intro.class);
                mainActivityIntent.setData(uri);
                // Unlike the command path, only CLEAR_TOP is set and no doCommand extra is added;
                // the link travels as data and through BranchManager.
                mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainActivityIntent.setAction("INTENT_ACTION_VIEW_DO_BRANCH");

                Intent_Reciver.this.startActivity(mainActivityIntent);
                Intent_Reciver.this.overridePendingTransition(0, 0);

                // APP SHORTCUT 실행 이벤트 로그를 전송한다.
                handleAppShortcut(intent);
                Intent_Reciver.this.finish();
            }else{
                boolean isValidSelectedIntent = ((url.startsWith("renrito://"))
                    && AppEnvironment.getInstance().isInit() && MainTabActivity.Companion.isMainRunning());

                if (!isValidSelectedIntent) {
                    Intent mainActivityIntent = new Intent(Intent_Reciver.this, Act_Intro.class);
                    mainActivityIntent.setData(uri);
                    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent_Reciver.this.startActivity(mainActivityIntent);
                    Intent_Reciver.this.overridePendingTransition(0, 0);
                    Intent_Reciver.this.finish();
                }
            }

            Logger.i(">> finish()");
            // Every app-scheme branch ends here, including the one that started nothing.
            Intent_Reciver.this.finish();
        } else if (url.startsWith(getString(R.string.renrito_domain))) {
            //--------------------------------
            // fo 도메인 링크 처리
            //--------------------------------
            String param_dealId     = uri.getQueryParameter("param_dealid");
            // Either query value is null when its parameter is absent.
            String webCommandCode   = uri.getQueryParameter("renrito_json_action");
            String deepLinkUrl      = getString(R.string.renrito_domain) + "://" + "kakaostory";

            Intent mainActivityIntent = null;

            // Checked in order: a deal id sends url and data, a URL equal to deepLinkUrl ignoring
            // case sends only data, a non-empty renrito_json_action sends url and data, and any
            // other domain link opens Act_Intro with neither.
            if (param_dealId != null) {
                mainActivityIntent = new Intent(Intent_Reciver.this, Act_Intro.class);
                mainActivityIntent.putExtra("url", url);
                mainActivityIntent.setData(uri);

            } else if(deepLinkUrl.equalsIgnoreCase(url)) {
                mainActivityIntent = new Intent(Intent_Reciver.this, Act_Intro.class);
                mainActivityIntent.setData(uri);
            } else if (!TextUtils.isEmpty(webCommandCode)) {
                mainActivityIntent = new Intent(Intent_Reciver.this, Act_Intro.class);
                mainActivityIntent.putExtra("url", url);
                mainActivityIntent.setData(uri);
            } else {
                mainActivityIntent = new Intent(Intent_Reciver.this, Act_Intro.class);
            }

            mainActivityIntent.setAction(Intent.ACTION_VIEW);
            // SINGLE_TOP together with CLEAR_TOP delivers the intent to an existing Act_Intro
            // through onNewIntent instead of recreating it.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent_Reciver.this.startActivity(mainActivityIntent);
            Intent_Reciver.this.finish();
        } else {
            // Fallback for any other URL; the URI, which may be null, is set as data unchanged.
            Intent mainActivityIntent = new Intent(Intent_Reciver.this, Act_Intro.class);
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            mainActivityIntent.setAction(Intent.ACTION_VIEW);
            mainActivityIntent.setData(uri);
            Intent_Reciver.this.startActivity(mainActivityIntent);
            Intent_Reciver.this.finish();
        }
    }

    /**
     * APP SHORTCUT 실행 이벤트 로그를 전송한다.
     * @param intent
     */
    private static void handleAppShortcut(Intent intent){

        // Only launches whose action extra equals the shortcut action value and that carry a
        // non-empty label are logged; other intents are ignored.
        if(intent.hasExtra("com.renrito.action")
                && intent.getStringExtra("com.renrito.action").equals("com.renrito.action.appshortcut")){

            String label = intent.getStringExtra("com.renrito.extra.appshortcut.label");

            if(!TextUtils.isEmpty(label)){
                new ActionEventBuilder("APP_\uc20f\ucef7").addAction("\uc20f\ucef7\uba54\ub274_\ud074\ub9ad")
                        .addLabel(label).send();
            }
        }

    }
}
