/*
 * Turns URLs loaded in a web view into commands. The value of one query parameter is matched by
 * name against the subclass's getValues() list, and the matching command's declared parameter keys
 * are filled from the URL's query. The result goes to the subclass's doCommand. A URL with no
 * matching command falls back to the base class, which does not override loading.
 */
package app.webcommand;

import app.cookie.BaseWebCallback;
import app.login.AppSession;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import log.Logger;
import java.util.HashMap;
import java.util.Set;

/**
 * 앱의 웹뷰기능 작업을 클라이언트기능과 분리시키기위한 기본클래스.
 */
public abstract class UrlCommandHandler extends BaseWebClient {

    /**
     * The same context that is passed to the base constructor; getContext returns this field.
     */
    private final Context context;
    /**
     * Key whose name is the query parameter that carries the command name.
     */
    private final WebParamKey paramKey;
    /**
     * Fetched from AppSession once, when the handler is built.
     */
    private final BaseWebCallback webCommandCallback;

    public UrlCommandHandler(WebParamKey key, WebView webView, Context context, Fragment fragment) {
        super(webView, context, fragment);

        this.paramKey = key;
        this.context = context;
        webCommandCallback = AppSession.getInstance().getWebCommandCallback();
    }

    public abstract boolean doCommand(String url, WebCommand command, HashMap<WebParamKey, String> params);

    @Override
    public Context getContext() {
        return context;
    }

    public BaseWebCallback getWebCommandCallback() {
        return webCommandCallback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);

        return shouldOverrideUrlLoading(view, url, uri);
    }

    /**
     * @param uri : url을 파싱한 Uri.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url, Uri uri) {
        WebParamKey paramKey = this.paramKey;
        CommandState commandState = null;

        try {
            String cmdValue = uri.getQueryParameter(paramKey.getName());

            // Only the first command whose name matches is used, since the break below ends the
            // search; null entries are skipped.
            for (WebCommand webCommand : getValues()) {
                if (webCommand != null) {
                    if (webCommand.getName().equals(cmdValue)) {
                        commandState = new CommandState();
                        CommandState.setCommandKey(commandState, paramKey);
                        CommandState.setCommand(commandState, webCommand);

                        WebParamKey[] paramKeys = webCommand.getCommandName();
                        HashMap<WebParamKey, String> params = new HashMap<>();
                        Set<String> queryNames;

                        if (paramKeys != null) {
                            // Declared keys that are absent from the query are left out of the
                            // map, not mapped to null; a repeated query name gives the first value
                            // that getQueryParameter returns.
                            for (WebParamKey key : paramKeys) {
                                queryNames = uri.getQueryParameterNames();

                                if (queryNames != null) {
                                    for (String name : queryNames) {
                                        if (key.getName().equals(name)) {
                                            String value = uri.getQueryParameter(name);
                                            params.put(key, value);
                                        }
                                    }
                                }
                            }
                        }

                        CommandState.setParams(commandState, params);
                        break;
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is logged and swallowed. If it happened while parameters were being
            // filled, the command and key are already set, so doCommand still runs, with null
            // params.
            Logger.printStackTrace(e);
        }

        if (commandState != null && CommandState.getCommandKey(commandState) != null && CommandState.getCommand(commandState) != null) {
            return doCommand(url, CommandState.getCommand(commandState), CommandState.getParams(commandState));
        }

        // Returns false through the base implementation, so the web view loads the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    public abstract WebCommand[] getValues();

    // url에서 찾은 명령과 그 파라미터를 담는다.
    private static final class CommandState {
        private WebParamKey commandKey;
        private WebCommand command;
        private HashMap<WebParamKey, String> params;

        private static WebParamKey getCommandKey(CommandState commandState) {
            return commandState.commandKey;
        }

        private static void setCommandKey(CommandState commandState, WebParamKey commandKey) {
            commandState.commandKey = commandKey;
        }

        private static WebCommand getCommand(CommandState commandState) {
            return commandState.command;
        }

        private static void setCommand(CommandState commandState, WebCommand command) {
            commandState.command = command;
        }

        private static HashMap<WebParamKey, String> getParams(CommandState commandState) {
            return commandState.params;
        }

        private static void setParams(CommandState commandState, HashMap<WebParamKey, String> params) {
            commandState.params = params;
        }
    }

    /**
     * Ready-made command key whose query parameter name is cmd.
     */
    public enum CommandKey implements WebParamKey {
        CMD("cmd");

        private String name;

        private CommandKey(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
