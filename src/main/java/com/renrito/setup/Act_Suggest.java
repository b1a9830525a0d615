/*
 * Runs the suggestion screen, where the user enters an email and a message and sends them after
 * confirming. When logged in, the email field is filled from a my-info request. Otherwise it is
 * filled from the email saved at the last guest submit. The package listeners read this activity's
 * state only through the static accessors. submit snapshots the fields and checks them, then opens
 * the dialog whose agree button is handled by SendSuggestClickListener. The write button either
 * opens the counsel write page or goes to login first. After a successful login, onActivityResult
 * opens the write page.
 */
package com.renrito.setup;

import app.login.AppLoginManager;
import app.login.UserInfo;
import app.ad.id.AppUtils;
import app.service.ServiceProvider;
import app.setup.listener.ActivityCallback;
import app.setup.listener.CartTextConsumer;
import app.util3.AppUtils2;
import validation.ValidationUtils;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.data.init.Mypage;
import com.renrito.data.init.User;
import com.renrito.manager.PrefsStore;
import com.renrito.mypage.counsel.CounselWriteActivity;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.userinfo.MyInfoId;
import com.renrito.wmpwebmanager.BaseActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

import toast.IconToastUtil;

import log.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class Act_Suggest extends BaseActivity {

	/**
	 * WriteClickListener passes this code to the login page, and onActivityResult matches on it to
	 * continue to the write page.
	 */
	static final int LOGIN_REQUEST_CODE = 1010;
	
	/**
	 * Set to this in onCreate before any listener is attached, so listeners reading it through
	 * getSelfRef get the activity. It is null until then.
	 */
	private Act_Suggest selfRef = null ;

	private ProgressBar progressBar;
	private ImageButton submitButton;
	
	private EditText emailView ; 
	private EditText contentView;
	
	/**
	 * These values are filled in by submit just before the confirmation dialog, and
	 * SendSuggestClickListener sends them unchanged.
	 */
	private String memberId = "";
	private String ideaType = "";
	private String content = "";
	private String mobileName = "";
	private String mobileOs = "";
	/**
	 * Besides submit, onMyInfoLoaded also writes this field, and showEmail prefers it over the
	 * login manager's email.
	 */
	private String email = "";
	/**
	 * Read from the launching intent. It is forwarded to the write page and chooses how back-press
	 * leaves the screen.
	 */
	private boolean skipMain = false;
	
	/**
	 * Holds the my-info request from loadEmail so that onDestroy can dispose it.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();

	public static void onMyInfoLoaded(Act_Suggest suggest, MyInfoId myInfoId) {
		// A null reply or a reply without data leaves the email as it was, so showEmail then falls
		// back to the login email.
		if (myInfoId != null && myInfoId.getData() != null) {
			suggest.email = myInfoId.getData().getEmail();
		}
	}

	/**
	 * Runs from doFinally, so it runs after both success and error. It fills the field from
	 * the loaded email, or from AppLoginManager when that email is empty.
	 */
	public static void showEmail(Act_Suggest suggest) {
		String loginEmail = AppLoginManager.getInstance().getEmail();
		if (suggest.progressBar != null) {
			suggest.progressBar.setVisibility(View.GONE);
		}
		if (suggest.emailView != null) {
			// For example, if the reply had no data and email is still "", the field gets
			// AppLoginManager's email instead.
			suggest.emailView.setText(TextUtils.isEmpty(suggest.email) ? loginEmail : suggest.email);
		}
	}

	public static void showProgress(Act_Suggest suggest) {
		if (suggest.progressBar != null) {
			suggest.progressBar.setVisibility(View.VISIBLE);
		}
	}

	// Accessors used by the listeners of this screen
	static String getContent(Act_Suggest suggest) {
		return suggest.content;
	}

	static EditText getContentView(Act_Suggest suggest) {
		return suggest.contentView;
	}

	static String getMobileName(Act_Suggest suggest) {
		return suggest.mobileName;
	}

	static EditText getEmailView(Act_Suggest suggest) {
		return suggest.emailView;
	}

	static String getMemberId(Act_Suggest suggest) {
		return suggest.memberId;
	}

	static Act_Suggest getSelfRef(Act_Suggest suggest) {
		return suggest.selfRef;
	}

	static String getMobileOs(Act_Suggest suggest) {
		return suggest.mobileOs;
	}

	static String getEmail(Act_Suggest suggest) {
		return suggest.email;
	}

	static String getIdeaType(Act_Suggest suggest) {
		return suggest.ideaType;
	}

	static void submit(Act_Suggest suggest) {
		// "0" is the member id sent for a user who is not logged in.
		suggest.memberId = "0";
		if (PrefsStore.getPref_IsLogin(suggest)) {
			suggest.memberId = UserInfo.getInstance().getM_id();
		}
		suggest.ideaType = "p";
		// Text is trimmed, so a message of only spaces becomes "" and fails the content check.
		suggest.email = suggest.emailView.getText().toString().trim();
		suggest.content = suggest.contentView.getText().toString().trim();
		suggest.mobileName = Build.MODEL;
		suggest.mobileOs = "Android OS " + Build.VERSION.RELEASE;
		// The email label plus the particle "는" is inserted into the agreement text shown in the
		// dialog.
		String subject = suggest.getString(R.string.act_setting_suggest_email_txt) + "는";
		boolean valid;
		// Email is checked first, so when both the email and the content are bad, only the email
		// toast appears.
		if (!ValidationUtils.isEmailValid(suggest.email)) {
			IconToastUtil.showToast(suggest, "이메일이 정상적으로 입력되지 않았습니다.", Boolean.TRUE);
			valid = false;
		} else if (!suggest.content.equals("")) {
			valid = true;
		} else {
			IconToastUtil.showToast(suggest, "내용을 입력해주세요.", Boolean.TRUE);
			valid = false;
		}
		if (valid) {
			// Only "동의합니다." triggers sending. The cancel button has no listener.
			AppUtils.createAlertDialog(suggest, suggest.getString(R.string.act_setting_suggest_agree_txt, subject), "동의합니다.",
					new SendSuggestClickListener(suggest), "취소", null).show();
		}
	}

	static void openWritePage(Act_Suggest suggest) {
		Intent intent = new Intent(suggest, CounselWriteActivity.class);
		intent.putExtra("skipMain", suggest.skipMain);
		suggest.startActivity(intent);
		AppUtils2.animateStartActivity(suggest, 1);
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_setting_suggest);
		
		// Without extras, skipMain stays false.
		Bundle intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			skipMain = intentExtras.getBoolean("skipMain", false);
		}

		String title = "";
		// The proposal title from app init info wins. The intent's "myPageTitle" is the fallback,
		// and if both are empty the title view keeps its layout text.
		final Mypage.Proposal proposal = ApiWizard.getInstance().getAppInitInfo().getMypage().getProposal();
		if (proposal != null && !TextUtils.isEmpty(proposal.getTitleName())) {
			title = proposal.getTitleName();
		} else {
			title = getIntent().getStringExtra("myPageTitle");
		}

		if (!TextUtils.isEmpty(title)) {
			((CommonTitleView) findViewById(R.id.titleview)).setTitleText(title);
		}

		this.selfRef = this;
		((TextView)findViewById(R.id.txt_desc)).setText(getString(R.string.act_setting_suggest_desc_txt,
				getString(R.string.act_setting_suggest_email_txt)));

		this.progressBar = (ProgressBar) findViewById(R.id.progress);
		
		this.submitButton = (ImageButton) findViewById(R.id.btn_action);
		// emailView must be set before loadEmail, which returns early while it is null.
		this.emailView = (EditText) findViewById(R.id.et_email);
		this.emailView.requestFocus();
		
		loadEmail();
		
		this.contentView = (EditText) findViewById(R.id.et_content);
		this.contentView.addTextChangedListener(new ContentLengthWatcher(this));
		this.contentView.setOnTouchListener(new ParentTouchListener());
		
		this.submitButton.setOnClickListener(new SubmitClickListener(this));
		
		final View write = findViewById(R.id.write);
		// For a non-member login in base mode 4, the write button is hidden, though its click
		// listener is still attached.
		if ( AppLoginManager.getInstance().isNonmemberLoggedIn() && getBaseMode() == 4) {
			write.setVisibility(View.GONE);
		}
		write.setOnClickListener(new WriteClickListener(this));
	}
	
	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// Disposes a pending my-info request so its callbacks do not touch this destroyed screen.
		disposables.clear();
	}
	
	@Override
	protected final void onResume() {
		super.onResume();
	}
	
	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Logger.i("++ onActivityResult()");
		Logger.i(">> requestCode = " + requestCode);
		Logger.i(">> resultCode = " + resultCode);
		
		// Only a successful return from the login page opens the write page. The email is then
		// reloaded, because the user is now logged in.
		if (resultCode == RESULT_OK && LOGIN_REQUEST_CODE == requestCode) {
			Intent writeIntent = new Intent(this, CounselWriteActivity.class);
			writeIntent.putExtra("skipMain", skipMain);
			startActivity(writeIntent);
			AppUtils2.animateStartActivity(this, 1);
			loadEmail();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * When logged in, getMyInfo runs on the io scheduler and is observed on the main thread.
	 * doFinally then calls showEmail after success or error. If myInfo is null or its URL is
	 * empty, no request is made and the field is left as it is. When logged out, the stored
	 * suggestion email is used, defaulting to "".
	 */
	private void loadEmail() {
		if (emailView == null) {
			return;
		}
		
		if (PrefsStore.getPref_IsLogin(Act_Suggest.this)) {
			User.MyInfo myInfo = ApiWizard.getInstance().getAppInitInfo().getUser().getMyInfo();
			if (myInfo != null && !TextUtils.isEmpty(myInfo.getApiUrl())) {
				Disposable disposable = ServiceProvider.INSTANCE
						.getMyPage()
						.getMyInfo(myInfo.getApiUrl())
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSubscribe(new CartTextConsumer(Act_Suggest.this, 0))
						.doFinally(() -> showEmail(Act_Suggest.this))
						.subscribe(new ActivityCallback(Act_Suggest.this, 2));
				disposables.add(disposable);
			}

		} else {
			emailView.setText(PrefsStore.getPref_SuggestEmail(Act_Suggest.this, ""));
		}
	}
	
	@Override
	public void onBackPressed() {
		// With text in the field, confirming goes straight to super.onBackPressed, bypassing the
		// skipMain branch below.
		if (contentView.getText().toString().length() > 0 ) { // 작성 내용이 있을 때만 팝업 체크
			AppUtils.createYesOrNoDialog(this, "글쓰기를 취소하시겠습니까? 작성중인 글은 삭제됩니다.", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Act_Suggest.super.onBackPressed();
				}
			}, null).show();
			
		} else {
			if (skipMain) {
				// With skipMain, the activity finishes with the custom exit animation instead of
				// the default back handling.
				finish();
				AppUtils2.animateFinishActivity(this);
			} else {
				super.onBackPressed();
			}
		}
	}
	
}
