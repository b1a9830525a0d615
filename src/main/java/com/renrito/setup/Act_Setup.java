/*
 * Settings screen: onCreate loads the layout and device ID once, and onResume rebinds views,
 * listeners and the handler on each resume. Push can be toggled only with a device ID, and the
 * push sound row shows only while push is checked.
 */
package com.renrito.setup;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.BaseActivity;
import com.renrito.common.DeviceUtils;
import log.Logger;
import com.renrito.manager.LocalPrefsManager;
import com.renrito.manager.PushSettings;
import com.renrito.tracking.ActivityTracker;

/**
 * @brief 설정화면
 * @details 설정화면
 **/
public class Act_Setup extends  BaseActivity {

	TextView titleView =null; //액티비티 타이틀
	FrameLayout pushSoundLayout = null; //PUSH알람 정렬
	CheckBox pushSoundCheck = null; //PUSH 알람설정
	TextView versionText =null; //버전 표시
	
	CheckBox pushCheck;
	Handler handler; 
	String pushKey = "push_push";
	String deviceId = null; 
	
	int state = 0; 
	private int count = 0;
	
	SharedPreferences zonePrefs = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		// Read once per creation; onResume checks it to decide whether push can be turned on.
		deviceId = DeviceUtils.getDeviceId(this);  			// 기기 고유번호
	}


	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.getInstance().onActivityStart(this);
	}

	@Override
	protected void onPause() {  
		super.onPause();
	}

	@Override
	protected void onStop() {

		super.onStop();
		ActivityTracker.getInstance().onActivityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/***
	 * @par Purpose
	 *   설정화면 정보를 변수에 세팅 
	 **/
	@Override
	protected void onResume() {
		super.onResume();

		zonePrefs = Act_Setup.this.getSharedPreferences("ZONE_FIRSTLY", MODE_PRIVATE);

		handler = new SetupHandler(this);

		titleView = (TextView) findViewById(R.id.tv_topTitle);
		updateTitle();

		pushCheck = (CheckBox) findViewById(R.id.CB_push); // 푸시설정
		versionText  = (TextView)findViewById(R.id.TV_version);

		// 기기 ID가 있을 때만 푸시 설정을 사용할 수 있음
		if (deviceId == null || deviceId.equals("")) {
			Logger.e("SETUP", "device id null. push not supported");
			pushCheck.setChecked(false); //푸시
			pushCheck.setEnabled(false); //푸시
		} else {
			Logger.e("SETUP", "device id exists. push supported");
			pushCheck.setEnabled(true); //푸시

			if (LocalPrefsManager.isPushEnabled(this)) {
				pushCheck.setChecked(true); 
			} else {
				pushCheck.setChecked(false); 
			}
		}

		try {    

			// getPackageInfo can throw for an unknown package; the catch below logs it and skips
			// the version label and both of its listeners.
			PackageInfo i = getPackageManager().getPackageInfo(getPackageName(), 0);    

			versionText.setText("ver " + i.versionName);

			versionText.setOnLongClickListener(new VersionLongClickListener(this)); 

			versionText.setOnClickListener(new VersionClickListener(this));

		} catch (Exception e) {
			Logger.log("shoplog",e.toString());
		}

		pushSoundLayout = (FrameLayout) findViewById(R.id.fl_push_sound_setting);
		pushSoundCheck  = (CheckBox) findViewById(R.id.cb_push_sound_setting);
		// Runs after pushCheck's state is set above, so the sound row matches it; for example, an
		// unchecked push box hides the row.
		updatePushSoundVisibility();

		// On the first resume this listener is attached after the initial setChecked calls, so
		// that setup does not reach it.
		pushCheck.setOnCheckedChangeListener(new PushCheckedChangeListener(this));

		pushSoundCheck.setChecked(PushSettings.getPreferences(this).getBoolean("push_sound", true));  //사운드 on/off가 설정되지 않았을 경우 기본값를 true로 지정
		pushSoundCheck.setOnCheckedChangeListener(new PushSoundCheckedChangeListener(this));

		pushCheck.setOnTouchListener(new PushTouchListener(this));

	}

	/**
	 * Uses the title from SetupTitles unless it is null or empty, in which case the fixed default
	 * is shown.
	 */
	final void updateTitle()
	{
		String title = SetupTitles.getTitle(this);
		if(title != null && !title.equals(""))
		{
			titleView.setText(title);
		}
		else
		{
			titleView.setText("설정");

		}
	}

	/**
	 * Needs pushCheck and pushSoundLayout bound first; GONE removes the row from the layout
	 * instead of leaving a blank space.
	 */
	final void updatePushSoundVisibility()
	{


		if(pushCheck.isChecked() == true)
		{ 
			pushSoundLayout.setVisibility(View.VISIBLE);   
		}
		else
		{


			pushSoundLayout.setVisibility(View.GONE); 
		}

	}

}
