package app.webaction;

import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.webcommand.UrlCommandHandler;
import app.webcommand.WebCommand;
import app.webcommand.WebParamKey;

/**
 * The page command handler that WebEventDispatcher asks last (written from that caller: the tree holds no such class).
 * No file names the commands it answers, so it answers none and every URL goes on as its base class leaves it.
 */
public final class ActionCommand extends UrlCommandHandler
{
	public ActionCommand(WebParamKey key, WebView webView, Context context, Fragment fragment)
	{
		super(key, webView, context, fragment);
	}

	@Override
	public WebCommand[] getValues()
	{
		return new WebCommand[0];
	}

	@Override
	public boolean doCommand(String url, WebCommand command, HashMap<WebParamKey, String> params)
	{
		return false;
	}
}
