/*
 * Shows the profile settings screen: onCreate binds the views, fills the account row by login
 * state, sets the auto-login checkbox from the stored setting, attaches the four click listeners
 * and registers a receiver for the "com.renrito.AUTOLOGIN" action. The listeners and the receiver
 * are built with this activity, and refreshAccountView is not private, so they can re-run it. The
 * receiver is registered in onCreate and unregistered in onDestroy. Start and stop are reported to
 * the shared EventBus.
 */
package com.renrito.setup;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.BaseActivity;
import com.renrito.event.EventBus;
import com.renrito.manager.LoginManager;
import com.renrito.network.ApiWizard;

public class SetupLoginActivity extends BaseActivity
{

	private TextView titleView;
	private FrameLayout accountLayout;
	private FrameLayout logoutLayout;
	private FrameLayout modifyLayout;
	private TextView accountLabel;
	TextView idText;
	CheckBox autoLoginCheck;
	ProgressBar profileProgress;

	/**
	 * Guards onDestroy, because unregisterReceiver throws IllegalArgumentException for a receiver
	 * that is not registered.
	 */
	private boolean receiverRegistered = false;
	/**
	 * Created once with the object, so the instance unregistered in onDestroy is the same one
	 * registered in onCreate.
	 */
	private BroadcastReceiver loginReceiver = new LoginReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_setting);

		titleView = (TextView) findViewById(R.id.tv_topTitle);

		titleView.setText("프로필");

		accountLayout = (FrameLayout) findViewById(R.id.FL_account);
		logoutLayout = (FrameLayout) findViewById(R.id.FL_logout);
		modifyLayout = (FrameLayout) findViewById(R.id.FL_modify);

		accountLabel = (TextView) findViewById(R.id.TV_account);
		idText = (TextView) findViewById(R.id.TV_id);

		autoLoginCheck = (CheckBox) findViewById(R.id.CB_autoLogin);
		profileProgress = (ProgressBar) findViewById(R.id.pb_profile);

		// Must run after every findViewById above, since it writes to accountLabel, idText,
		// profileProgress and logoutLayout.
		refreshAccountView();

		if (LoginManager.isAutoLogin(this))
		{
			autoLoginCheck.setChecked(true);
		}
		else
		{
			autoLoginCheck.setChecked(false);
		}

		accountLayout.setOnClickListener(new AccountClickListener(this));
		logoutLayout.setOnClickListener(new LogoutClickListener(this));
		modifyLayout.setOnClickListener(new ModifyClickListener(this));
		autoLoginCheck.setOnClickListener(new AutoLoginClickListener(this));

		IntentFilter filter = new IntentFilter();

		filter.addAction("com.renrito.AUTOLOGIN");
		registerReceiver(loginReceiver, filter);
		// Set only after registerReceiver returns, so a failed registration is never unregistered.
		receiverRegistered = true;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		EventBus.getInstance().activityStart(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		EventBus.getInstance().activityStop(this);
	}

	@Override
	protected void onDestroy()
	{
		if (receiverRegistered)
		{
			// Cleared before unregistering, so a repeated call does not unregister twice.
			receiverRegistered = false;
			unregisterReceiver(loginReceiver);
		}

		super.onDestroy();
	}

	final void refreshAccountView()
	{
		if (LoginManager.isLoggedIn(this))
		{
			accountLabel.setText("계정정보");

			// Guarded because findViewById returns null when the layout lacks pb_profile.
			if (profileProgress != null)
				profileProgress.setVisibility(View.VISIBLE);

			// The progress bar is shown first; the customer info request receives this activity
			// and a callback built with it.
			ApiWizard.getIntance().getApiCustomerInfo().getCustomerInfo(this, 2, new CustomerInfoCallback(this));

			idText.setSelected(true);	// 아이디가 길면 marquee로 흐르도록 선택 상태로 둔다.

			logoutLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			// 로그인 되어 있지 않음. 로그인바로가기 버튼.
			accountLabel.setText("로그인하기");
			idText.setText(">");
			// The logout row exists only for a logged-in account.
			logoutLayout.setVisibility(View.GONE);
		}
	}
}
