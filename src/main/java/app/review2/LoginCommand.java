/*
 * Handles login-related commands sent from a web page: closing the login screen with an auto-login
 * choice, switching auto-login, logging out, returning to the login page after a password change,
 * and storing a password-change grace time. doCommand takes the command as a LoginAction and its
 * parameters in a map keyed by LoginParam, then dispatches on the action. An action stored through
 * setBlockCommand is refused before dispatch, and the caller gets false as if it were unhandled.
 * onActivityResult finishes the host activity for request code 100 when isCloseCommand reports a
 * close command.
 */
package app.review2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renrito.android.data.TitleInfoData;
import com.renrito.android.data.WebUIData;
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo;
import com.renrito.webview.WebActivityViewModel;
import com.renrito.webview.WebFragmentActivity;
import com.renrito.webview.base.CommonWebView;
import com.renrito.wmpwebmanager.webview.union.WebPageMode;

import java.util.ArrayList;
import java.util.HashMap;

import app.ad.id.AppUtils;
import app.cookie.BaseWebCallback;
import app.cookie.NativeControlListener;
import log.Logger;
import app.login.AppLoginManager;
import app.login.AppModeHandler;
import app.login.AppSession;
import app.navigator.WmpNavigator;
import preference.PreferenceHelper;
import app.titlebar.TitleButtonType;
import app.webcommand.UrlCommandHandler;
import app.webcommand.WebCommand;
import app.webcommand.WebParamKey;

/**
 * 로그인 커맨드
 */
public final class LoginCommand extends UrlCommandHandler
{
	/**
	 * Reuses the tag of ApiCheckAppLoginInfo, so these lines are logged under that API's tag.
	 */
	private final static String logTag = ApiCheckAppLoginInfo.TAG;

	public final static String    KEY_CHECK_LOGIN               = "flag_check_login";
	public final static String    KEY_LOGIN_WEB_RELOAD_PARAM_VALUE = "key_check_login_web_param";

	/**
	 * Only one action can be blocked at a time; a later setBlockCommand call replaces it, and
	 * passing null lifts the block.
	 */
	private LoginAction blockedCommand = null;

	public LoginCommand(WebView webView, WebParamKey paramKey, Context context, Fragment fragment)
	{
		super(paramKey, webView, context, fragment);
	}

	public LoginCommand(WebView webView, WebParamKey paramKey, Context context)
	{
		super(paramKey, webView, context, null);
	}

	@Override
	public WebCommand[] getValues()
	{
		return LoginAction.values();
	}

	/**
	 * Goes to the AppLoginManager singleton with this command's context; every auto-login change
	 * in doCommand passes through here.
	 */
	public void setAutoLogin(boolean isLogin)
	{
		AppLoginManager.getInstance().setAutoLogin(getContext(), isLogin);
	}

	public void setBlockCommand(LoginAction blockCommand)
	{
		Logger.d(logTag, "blockCommand = " + blockCommand);
		this.blockedCommand = blockCommand;
	}

	@Override
	public boolean doCommand(String url, WebCommand action, HashMap<WebParamKey, String> param)
	{
		boolean result = false;

		if(action instanceof LoginAction)
		{
			LoginAction loginAction = (LoginAction)action;
			Logger.d(logTag, "blockCommand = " + blockedCommand);

			if(blockedCommand != null)
			{
				Logger.d(logTag, "cmd name = " + LoginAction.nameOf(loginAction));
				Logger.d(logTag, "blockCommand name = " + LoginAction.nameOf(blockedCommand));

				// Each LoginAction has its own name, so only the blocked action is refused; with
				// LOGOUT blocked, "logout" returns false while "close" still runs.
				if(LoginAction.nameOf(loginAction).equals(LoginAction.nameOf(blockedCommand)))
					return result;
			}

			switch(loginAction)
			{
				// 닫기 요청
				case CLOSE:
					// An empty or missing login_type returns false at once and skips setFinishActivity.
					String loginType = param.get(LoginParam.LOGIN_TYPE);

					if(!TextUtils.isEmpty(loginType))
					{
						Logger.d(logTag, "loginType = " + loginType);

						// 자동 로그인 해제
						if("0".equals(loginType))
						{
							// With login_type "0" the path is setAutoLogin(false),
							// requestLoginCheck(true), reloading turned off on a CommonWebView,
							// setFinishActivity(false), then break to result = true; "1" differs
							// only in the setting.
							setAutoLogin(false);

							requestLoginCheck(true);

							if(getWebView() instanceof CommonWebView)
								((CommonWebView)getWebView()).setPreventReloading(true);
						}
						else
						// 자동 로그인 설정
						if("1".equals(loginType))
						{
							setAutoLogin(true);

							requestLoginCheck(true);

							if(getWebView() instanceof CommonWebView)
								((CommonWebView)getWebView()).setPreventReloading(true);
						}
						else
						{
							// 비회원 마이페이지 이동
							if("2".equals(loginType))
							{
								// Both mode callbacks end in moveMyPage with the resolved mode,
								// and onStartNP runs the base handler first. With no web command
								// callback, nothing opens.
								AppModeHandler.getMode(param.get(LoginParam.MODE), new AppModeHandler()
								{
									private void moveMyPage(int mode)
									{
										if(getWebCommandCallback() != null)
											getWebCommandCallback().startMyPageNoneMemberMode(getActivity(), mode);
									}

									@Override
									public void onStartNP(int mode)
									{
										super.onStartNP(mode);

										moveMyPage(mode);
									}

									@Override
									public void onStartWmp(int mode)
									{
										moveMyPage(mode);
									}
								});
							}
							// 비회원 구매로 이동
							else if("3".equals(loginType))
							{
								// Without a web command callback nothing starts, yet the command
								// still counts as handled.
								if(getWebCommandCallback() != null)
									getWebCommandCallback().startNoneMemberBuy(getActivity());
							}

							// Any login_type other than "0" or "1", including unknown values,
							// reaches setFinishActivity with true. "0" and "1" reach it with false. Either way the
							// command is then reported as handled.
							result = true;
						}

						setFinishActivity(result);
						break;
					}
					return result;

				// 자동 로그인 설정 요청
				case AUTO_LOGIN:
					// A missing value, or one other than "0" and "1", changes nothing, yet the
					// command is still reported as handled.
					String autoLogin = param.get(LoginParam.VALUE);

					if("0".equals(autoLogin))
						setAutoLogin(false);
					else if("1".equals(autoLogin))
						setAutoLogin(true);
					break;

				// 로그아웃
				case LOGOUT:
					// Logout runs first, whatever main holds. With main "1" the app moves to the
					// main page only if the session has a callback. Any other value goes to
					// setFinishActivity(true).
					AppLoginManager.getInstance().logOut(getContext());

					String type = param.get(LoginParam.MAIN);

					// 로그아웃 후 메인 페이지로 이동
					if("1".equals(type))
					{
						BaseWebCallback baseWebCallback = AppSession.getInstance().getWebCommandCallback();

						if(baseWebCallback != null)
							baseWebCallback.moveToMain(getContext());
					}
					else
					{
						setFinishActivity(true);
					}

					break;

				// 로그아웃 후 로그인 화면으로 이동
				case CHANGE_PASSWORD:
					// Logout runs before the web view check, so the session ends even when there
					// is no web view to show the login page.
					AppLoginManager.getInstance().logOut(getContext());

					if(getWebView() != null)
					{
						// A NativeControlListener host sets the title itself. Only otherwise does
						// a WebFragmentActivity get a WebUIData titled "로그인", with a Close button
						// on the right, through its WebActivityViewModel.
						if(getContext() instanceof NativeControlListener)
							((NativeControlListener)getContext()).onNativeControl(null, null, null, null, "로그인", false, true);
						else
						{
							if(getContext() instanceof WebFragmentActivity)
							{
								try
								{
									WebFragmentActivity activity           = (WebFragmentActivity)getContext();
									WebActivityViewModel activityViewModel = new ViewModelProvider(activity).get(WebActivityViewModel.class);

									WebUIData webUiData = new WebUIData("로그인");
									TitleInfoData titleInfoData = new TitleInfoData("로그인");

									ArrayList<String> rightButtons = new ArrayList<>();
									rightButtons.add(TitleButtonType.Close.name());

									titleInfoData.setRightButtonList(rightButtons);
									webUiData.setTitleInfo(titleInfoData);

									activityViewModel.setWebUI(webUiData, getFragment());
								}
								catch(Exception e)
								{
									// A failure while setting the title is only logged, so the
									// login URL below still loads.
									Logger.printStackTrace(e);
								}
							}
						}

						// An empty login URL leaves the current page as it is, but the command
						// still returns true.
						String loginUrl = WmpNavigator.getLoginUrl(getContext(), WebPageMode.GENERAL);

						if(!TextUtils.isEmpty(loginUrl))
							getWebView().loadUrl(loginUrl);
					}
					break;

				// 비밀번호 변경 유예 시작일을 세팅한다.
				case PW_LIMIT_TIME:
					String stringValue = param.get(LoginParam.LIMIT_TIME);

					Logger.d(logTag, "limitTime = " + stringValue);

					if(!TextUtils.isEmpty(stringValue))
					{
						try
						{
							// A value such as "7" becomes day 7 for AppUtils.getLimitedTime. Text
							// like "7d" throws NumberFormatException, which is logged and skips
							// both the preference and setFinishActivity, yet the command still
							// returns true.
							int  day     = Integer.parseInt(stringValue);
							long addDay  = AppUtils.getLimitedTime(day);

							Logger.d(logTag, "day = " + day);
							Logger.d(logTag, "addDay = " + addDay);

							// commit writes synchronously, so the value is stored before
							// setFinishActivity runs.
							PreferenceHelper.getPrefer(getContext()).edit().putLong("KEY_AUTHENTICATION_LIMIT_TIME", addDay).commit();

							setFinishActivity(true);
						}
						catch(NumberFormatException e)
						{
							Logger.printStackTrace(e);
						}
					}
					break;

				default :
					// Reached only by a LoginAction without a case above; every handled case
					// breaks to the line setting result to true.
					return result;
			}

			// 처리된 커맨드
			result = true;
		}

		return result;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only request code 100 is checked here; every result, this one included, still goes to
		// the base class.
		if(requestCode == 100)
		{
			// 창닫기 커맨드인 경우
			if(isCloseCommand())
			{
				Activity activity = getActivity();

				if(activity != null)
					activity.finish();
			}
		}

		return super.onActivityResult(requestCode, resultCode, data);
	}

	// 로그인 커맨드
	public enum LoginAction implements WebCommand
	{
		CLOSE("close", LoginParam.LOGIN_TYPE, LoginParam.MODE),
		AUTO_LOGIN("auto_login", LoginParam.VALUE),
		LOGOUT("logout", LoginParam.MAIN),
		PW_LIMIT_TIME("pw_limit_time", LoginParam.LIMIT_TIME), // 비밀번호 변경일 세팅
		/**
		 * Built with the one-argument constructor, so getCommandName returns null for this
		 * constant.
		 */
		CHANGE_PASSWORD("change_password");

		private String name;
		private LoginParam[] names; // (any) 추가 파라미터가 있는 경우 등록

		LoginAction(String name)
		{
			this.name = name;
		}

		LoginAction(String name, LoginParam... params)
		{
			this.name = name;
			this.names = params;
		}

		static String nameOf(LoginAction loginAction)
		{
			return loginAction.name;
		}

		@Override
		public WebParamKey[] getCommandName()
		{
			// Returns the constructor's array itself, not a copy; null for constants built without
			// parameters.
			return names;
		}

		@Override
		public String getName()
		{
			return name;
		}
	}

	/**
	 * doCommand looks up parameter values by these constants, and getName gives the key each one
	 * stands for.
	 */
	private enum LoginParam implements WebParamKey
	{
		LOGIN_TYPE("login_type"),
		MODE("mode"),
		URL("url"),
		TITLE("title"),
		TYPE("type"),
		AUTO_LOGIN("auto_login"),
		VALUE("value"),
		LIMIT_TIME("limit_time"),
		MAIN("main");

		private String key;

		LoginParam(String key)
		{
			this.key = key;
		}

		@Override
		public String getName()
		{
			return key;
		}
	}
}
