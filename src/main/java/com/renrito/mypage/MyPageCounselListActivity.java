/*
 * Hosts a MyPageCounsel view built from the c1 and c2 intent extras and passes back navigation,
 * menu refresh and activity results to it. Back is first offered to the view. If the view does not
 * consume it, the activity either just finishes when skipMain was passed, or brings
 * MainTabActivity forward with an open command and the link menu before finishing.
 */
package com.renrito.mypage;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.renrito.MainTabActivity;
import com.renrito.common.BaseStackActivity;
import com.renrito.common.CommonUtil;
import log.Logger;
import com.renrito.tracking.ActivityTracker;

public class MyPageCounselListActivity extends BaseStackActivity {

    private MyPageCounsel counsel;
    private int counselType = 0;
    private int counselSubType = 0;
	/**
	 * Link menu passed on unchanged to MainTabActivity on back; it stays -1 when the extra is
	 * absent.
	 */
	private int linkMenu = -1;
	private boolean skipMain = false;

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != RESULT_CANCELED) {
			return;
		}
		
		switch (requestCode) {
		case 0:
					if (counsel != null) {
						counsel.reload(true);
					}

					// Reports RESULT_OK to the activity that started this one once request code 0
					// comes back here.
					setResult(RESULT_OK);
					
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStack(savedInstanceState);
	
        if (getIntent().getExtras() != null) {
        	counselType = getIntent().getExtras().getInt("c1", 0);
        	counselSubType = getIntent().getExtras().getInt("c2", 0);
        	
        	linkMenu = getIntent().getExtras().getInt("EVENT_KEY_LINK_MENU", -1);
			skipMain = getIntent().getExtras().getBoolean("skipMain", false);
        }

		counsel = new MyPageCounsel(this, counselType, counselSubType);
		setContentView(counsel);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
        ActivityTracker.getInstance().onActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
        ActivityTracker.getInstance().onActivityStop(this);
	}

    @Override
    protected void onDestroy() {
        Logger.debug("++ onDestroy()");
        if (counsel != null) {
            counsel = null;
        }
        
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    	boolean backPress = true;
        // The view gets first chance at Back; a true return means it handled it and the activity
        // stays open.
        if (counsel.handleBackPressed()) backPress = false;
    	
    	if (backPress) {
			if (skipMain) {
				finish();
				CommonUtil.applyExitAnimation(MyPageCounselListActivity.this);				
			} else {
		        goMenu = 4;
		        Intent intent = new Intent(this, MainTabActivity.class);
				if (goMenu != 0) {
					intent.putExtra("open_cmd", goMenu);
				}
				intent.putExtra("EVENT_KEY_LINK_MENU", linkMenu);
				// CLEAR_TOP with SINGLE_TOP reuses an existing MainTabActivity on the stack and
				// removes the activities above it, instead of creating a second one.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            Logger.debug(">> startActivity MainTabActivity ");
				startActivity(intent);
				finish();
				CommonUtil.applyExitAnimation(MyPageCounselListActivity.this);
			}
    	}
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// Menu item 1 asks the counsel view to refresh, but only while the view still exists.
			if (counsel != null) counsel.refresh(true);
			break;
		}

        return super.onOptionsItemSelected(item);
	}
}
