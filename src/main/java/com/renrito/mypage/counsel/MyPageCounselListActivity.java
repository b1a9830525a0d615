/*
 * Hosts a MyPageCounsel view built from two integer codes and a flag taken from the launch extras,
 * and passes back presses and returns from the write screen on to that view. onCreate reads the
 * extras before it builds the view, because the view takes the codes in its constructor. Later
 * callbacks null-check the view field because onDestroy clears it.
 */
package com.renrito.mypage.counsel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util3.AppUtils2;

import com.renrito.MainTabActivity;
import com.renrito.wmpwebmanager.BaseActivity;

import log.Logger;
public class MyPageCounselListActivity extends BaseActivity {

    public static final int REQUEST_CODE_WRITE = 0;
    private MyPageCounsel myPageCounsel = null;

    private int counselCode = 0;
    private int counselSubCode = 0;

    /**
     * 설정되면 뒤로가기 시 메인 탭으로 이동하지 않고 종료한다.
     */
    private boolean skipMainTab = false;

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for the write request that comes back with result code 0 refreshes the
        // list and reports RESULT_OK to this activity's own caller; any other request code or
        // result code is ignored.
        if (resultCode == 0 && requestCode == REQUEST_CODE_WRITE) {
            if (myPageCounsel != null) {
                myPageCounsel.onResumeList(true);
            }

            setResult(Activity.RESULT_OK);
        }

    }

    @Override
    public void onBackPressed() {
        // The view gets the first chance to consume the back press. Only when it returns false
        // does the activity leave: it finishes directly when skipMain was set, or else reopens
        // MainTabActivity on the MyPage tab, which is identified by the enum's ordinal.
        if (myPageCounsel == null || !myPageCounsel.onBackPressedList()) {
            if (skipMainTab) {
                finish();
                AppUtils2.animateFinishActivity(this);
            } else {
                Intent intent = new Intent(this, MainTabActivity.class);
                intent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
                startActivity(intent);
                AppUtils2.animateFinishActivity(this);
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras both codes stay 0 and skipMainTab stays false.
        if (getIntent().getExtras() != null) {
            counselCode = getIntent().getExtras().getInt("c1", 0);
            counselSubCode = getIntent().getExtras().getInt("c2", 0);
            skipMainTab = getIntent().getExtras().getBoolean("skipMain", false);
        }

        myPageCounsel = new MyPageCounsel(this, counselCode, counselSubCode);
        this.setContentView(myPageCounsel);
    }

    @Override
    protected final void onDestroy() {
        Logger.i("++ onDestroy()");

        if (myPageCounsel != null) {
            myPageCounsel = null;
        }

        super.onDestroy();
    }
}
