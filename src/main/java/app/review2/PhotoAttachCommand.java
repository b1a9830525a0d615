/*
 * Starts a photo pick and upload when a web page sends "submit" with function "0" or "1", and
 * forwards activity results and destruction to a PhotoUploader. The constructor creates the
 * uploader and attaches a PhotoUploadListener bound to the fragment's WebViewModel and the web
 * view, which shows progress and runs the returned script when an upload ends. Every other
 * PhotoAction returns false.
 */
package app.review2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import app.upload.PhotoUploader;
import app.web.fragment.WebViewModel;
import app.webcommand.UrlCommandHandler;
import app.webcommand.WebCommand;
import app.webcommand.WebParamKey;

/**
 * 사진첨부 웹커맨드
 */
public final class PhotoAttachCommand extends UrlCommandHandler
{
	public final static String VALUE_FUNCTION_ATTACH_IMAGE = "0";
	public final static String VALUE_FUNCTION_ATTACH_IMAGE_COMPENSATIONAL = "1";

	// 사진첨부
	private PhotoUploader uploader;

	public PhotoAttachCommand(WebView webView, WebParamKey paramKey, Context context, Fragment fragment)
	{
		super(paramKey, webView, context, null);

		uploader = new PhotoUploader(context);

		// The fragment must be non-null, since the WebViewModel is taken from its view model store
		// and shared with anything else using that store.
		final WebViewModel viewModel = new ViewModelProvider(fragment).get(WebViewModel.class);
		uploader.setOnEventListener(new PhotoUploadListener(viewModel, webView));
	}

	@Override
	public WebCommand[] getValues()
	{
		return PhotoAction.values();
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
		super.onActivityDestroyed(activity);

		if(uploader != null)
			uploader.onActivityDestroyed(activity);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The uploader sees every result before the base class, but the return value comes only
		// from the base class.
		if(uploader != null)
			uploader.onActivityResult(requestCode, resultCode, data);

		return super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean doCommand(String url, WebCommand action, HashMap<WebParamKey, String> param)
	{
		boolean result = false;

		if(action instanceof PhotoAction)
		{
			switch((PhotoAction)action)
			{
				case SUBMIT:
					String functionValue = param.get(PhotoParam.FUNCTION);

					// A missing function value, or one other than "0" and "1", leaves result
					// false.
					if(VALUE_FUNCTION_ATTACH_IMAGE_COMPENSATIONAL.equals(functionValue) || VALUE_FUNCTION_ATTACH_IMAGE.equals(functionValue))
					{
						Bundle bundle = new Bundle();
						bundle.putString("url", url);

						onEventPickPhoto(bundle);

						// True is returned even when onEventPickPhoto starts nothing because the
						// URL is empty or rejected by the uploader.
						result = true;
					}
					break;

				default :
					break;
			}
		}

		return result;
	}

	public final void onEventPickPhoto(Bundle data)
	{
		if(uploader == null)
			return;

		String url = data.getString("url");

		// Both checks must pass; an empty URL, or one isAvailableUri rejects, opens no picker and
		// tells the caller nothing.
		if(!TextUtils.isEmpty(url) && uploader.isAvailableUri(url))
			uploader.startPhoto();
	}

	enum PhotoAction implements WebCommand
	{
		SCROLL_CONTROL("scroll_control"),
		EVENT_PUSH("event_push", PhotoParam.EVENT_PUSH_SUCCESS_SCRIPT),
		DEAL("deal", PhotoParam.DEAL_ID),
		BLANK2("blank2"),
		BLANK("blank"),
		CONTACT("contact"),
		COUPON_KEY("coupon_key", PhotoParam.COUPON_KEY_VALUE),
		GET_AI_VALUE("get_ai_value"),
		SUBMIT("submit", PhotoParam.FUNCTION);

		private String keyName;
		/**
		 * Null for constants built with the one-argument constructor; getCommandName returns it as
		 * is.
		 */
		private PhotoParam[] names; // 추가 파라미터가 있는 경우 등록

		PhotoAction(String keyName)
		{
			this.keyName = keyName;
		}

		PhotoAction(String keyName, PhotoParam... params)
		{
			this(keyName);
			this.names = params;
		}

		@Override
		public WebParamKey[] getCommandName()
		{
			return names;
		}

		@Override
		public String getName()
		{
			return keyName;
		}
	}

	enum PhotoParam implements WebParamKey
	{
		DEAL_ID("deal_id"),
		COUPON_KEY_VALUE("coupon_key_value"),
		EVENT_PUSH_SUCCESS_SCRIPT("event_push_success_script"),
		FUNCTION("function");

		private final String name;

		PhotoParam(String name)
		{
			this.name = name;
		}

		@Override
		public String getName()
		{
			return name;
		}
	}
}
