/*
 * Shows a web page passed in the launching intent, with a title and a footer whose buttons depend
 * on the user_type extra. onCreate reads the extras, hands the footer setup to applyUserType and
 * then loads the page; an absent or empty url closes the screen at once. Every close control goes
 * through onBackPressed. For user type 2 it returns RESULT_OK and may store a deadline in
 * preferences, and for types other than 0 and 2 it asks for logout confirmation instead. On later
 * launches applyUserType compares the stored deadline with the current value and closes a type-2
 * screen early while the deadline is still ahead.
 */
package com.renrito.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.analytics.ClickEvent;
import com.renrito.common.BaseActivity;
import com.renrito.common.CommonUtils;
import com.renrito.manager.PrefManager;
import com.renrito.view.CommonTitleView;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener
{
    private CommonTitleView     titleView;                  // 타이틀

    private AuthenticationWebView webView;                  // 웹뷰

    private ProgressBar progressBar;                        // 웹뷰 프로그래스바


    private TextView            limitText;                  // 90일 제한
    private LinearLayout        bottomBorder;               // 하단 Footer(UserType에 따라 visible제어)
    private LinearLayout        closeLayout;                // 하단 닫기 버튼
    private ImageView           closeIcon;
    private TextView            closeText;
    /**
     * Copied from the user_type extra (0 when absent) and set again by applyUserType;
     * onBackPressed branches on 0, on 2 and on every other value, and 4 only changes the dialog
     * text.
     */
    private int                 userType;
    ImageView topCloseIcon;

    /**
     * Day count parsed from the limit_time extra; it stays 0 when the extra is missing or not a
     * whole number, and 0 hides the limit text.
     */
    private int limitTime;
    /**
     * Day offset that saveLimitTime stores when a type-2 screen closes, where -1 means store
     * nothing. It starts at 1 when is_required_app_footer is "0", becomes limitTime after the
     * limit text is tapped, and is forced to -1 when a stored deadline is still ahead.
     */
    private int limitState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getClass().getName();
        setContentView(R.layout.login_autentication_activity);
        super.pageState = 0;

        titleView       = (CommonTitleView)findViewById(R.id.tv_authentication_title);        // 타이틀 뷰

        webView         = (AuthenticationWebView)findViewById(R.id.wb_authentication);         // 웹뷰
        progressBar     = (ProgressBar)findViewById(R.id.pb_authentication);                   // 프로그래스바

        bottomBorder    = (LinearLayout)findViewById(R.id.ll_authentication_bottom_border);    // 닫기 버튼 전체

        limitText       = (TextView)findViewById(R.id.tv_authentication_limit);                    // 유효시간 텍스트
        limitText.setOnClickListener(this);

        closeLayout     = (LinearLayout)findViewById(R.id.ll_authentication_close);            // 닫기 버튼 전체
        closeLayout.setOnClickListener(this);

        closeIcon       = (ImageView)findViewById(R.id.iv_close);                  // 닫기 버튼 아이콘
        closeText       = (TextView)findViewById(R.id.tv_close);                        // 닫기 버튼 텍스트

        topCloseIcon = (ImageView)findViewById(R.id.iv_top_close);
        topCloseIcon.setOnClickListener(this);


        if(getIntent() != null) {
            userType = getIntent().getIntExtra("user_type", 0);       // 유저 타입

            String url = getIntent().getStringExtra("url");       // 웹뷰 URL
            getClass().getName();

            // With no url there is nothing to show, so both else branches finish the activity
            // before any footer setup.
            if(url != null && !url.equals("")) {
                String title = getIntent().getStringExtra("title");   // 타이틀
                getClass().getName();

                if(title != null && !title.equals("")) {
                    titleView.setTitleText(title);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }



                // The local string shadows the field, so the parsed number is written through
                // this.limitTime; a NumberFormatException leaves the field unchanged.
                String limitTime = getIntent().getStringExtra("limit_time");
                if(limitTime != null) {
                    try {
                        this.limitTime = Integer.parseInt(limitTime);
                    } catch (NumberFormatException e) {}
                }

                String limitMessage = getIntent().getStringExtra("limit_message");

                String isRequiredAppFooter = getIntent().getStringExtra("is_required_app_footer");

                // Comparing from the literal side also handles a null extra; with footer "0" a
                // close stores a deadline one day ahead unless the limit text changes the offset.
                if("0".equals(isRequiredAppFooter)) {
                    limitState = 1;
                } else {
                    limitState = -1;
                }


                // Runs before the page loads, so the footer layout and any early close from a
                // stored deadline are decided first.
                applyUserType(userType, isRequiredAppFooter, this.limitTime, limitMessage);


                // The progress bar is attached before loadUrl so it is in place for the first
                // load.
                webView.setProgressBar(progressBar);
                webView.loadUrl(url);

            } else {
                this.finish();
            }
        } else {
            this.finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        getClass().getName();
        // The view is taken out of its parent before destroy, and the field is nulled so the null
        // check in onActivityResult skips it afterwards.
        if(webView != null) {
            if(webView.getParent() instanceof ViewGroup) {
                ((ViewGroup)webView.getParent()).removeView(webView);
            }
            webView.setFocusable(true);
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            // Tapping the limit text sets limitState to limitTime days and then closes through
            // onBackPressed, which saves that offset for user type 2.
            case R.id.tv_authentication_limit:
                holdForNinetyDays();
                onBackPressed();

                break;
            case R.id.ll_authentication_close:
            // Both close controls send the same click event and leave through onBackPressed, so
            // what happens next depends on userType.
            case R.id.iv_top_close:
                new ClickEvent("Button Click").setAction("닫기 버튼 클릭").send();

                onBackPressed();
                break;
        }
    }


    /**
     * Stores what CommonUtils.getTimeAfterDays returns for limitState days under
     * KEY_AUTHENTICATION_LIMIT_TIME, so an offset of 90 stores the value for 90 days ahead and -1
     * writes nothing. commit writes before the screen closes.
     */
    final void saveLimitTime() { //유효시간 설정된 기기에서만 저장함
        if(limitState >= 0) {
            long setTime = CommonUtils.getTimeAfterDays(limitState);
            getClass().getName();
            new StringBuilder().append("SaveTime current Time = ").append(CommonUtils.getTimeAfterDays(0));
            getClass().getName();
            new StringBuilder().append("SaveTime mLimit Time = ").append(limitState);

            PrefManager.getPreferences(this).edit().putLong("KEY_AUTHENTICATION_LIMIT_TIME", setTime).commit();
        }
    }

    /**
     * Copies limitTime into limitState, so a limit_time extra of 30 makes the next save 30 days
     * ahead; it only changes state and sends the click event, and closing is left to the caller.
     */
    final void holdForNinetyDays() {
        limitState = limitTime;

        new ClickEvent("Button Click").setAction("90일동안 변경하지 않기 버튼 클릭").send();
    }

    /**
     * 뒤로 가기를 처리 한다.
     */

    @Override
    public void onBackPressed() {

        getClass().getName();

        // Type 2 sets the result and saves the deadline before super.onBackPressed closes the
        // screen, and type 0 just closes. Any other type only shows the dialog and leaves the
        // outcome to the confirm and cancel listeners.
        switch(userType) {
            case 0:
                super.onBackPressed();
                break;
            case 2: {
                setResult(RESULT_OK, getIntent());
                saveLimitTime();
                super.onBackPressed();
            }
            break;

            default:
                CommonUtils.createConfirmDialog(this, (userType == 4) ? "개인정보 보호를 위해 예시마켓 서비스 이용하기를 클릭하지 않으시면, 로그인 관련 서비스가 제한됩니다.\n그래도 로그아웃 하시겠습니까?" : "개인정보 보호를 위해 비밀번호를 변경하지 않으시면 로그인 관련 서비스가 제한됩니다.\n그래도 로그아웃하시겠습니까?", new ConfirmLogoutListener(this), new CancelLogoutListener(this)).show();
                break;
        }
    }

    /**
     * 각 요청에 대한 결과값을 받는다.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getClass().getName();
        getClass().getName();
        getClass().getName();
        // Request 200 with RESULT_OK passes the returned KEY_SCRIPT string to the page through
        // loadUrl; other request codes and results are ignored.
        switch (requestCode) {
            case 200:
                if (RESULT_OK == resultCode) {
                    if (webView != null && data != null && data.getStringExtra("KEY_SCRIPT") != null) {
                        getClass().getName();
                        new StringBuilder().append("data = ").append(data.getStringExtra("KEY_SCRIPT"));
                        webView.loadUrl(data.getStringExtra("KEY_SCRIPT"));
                    }
                }
                break;
        }
    }


    /**
     * 유저타입에 따라 각 UI적용, 하단 Footer버튼 변경
     */
    public final void applyUserType(int userType, String isRequiredAppFooter, int limitTime, String limitMessage) {

        // Assigned first because the early-close path below calls onBackPressed, which must
        // already see type 2.
        this.userType = userType;

        getClass().getName();

        switch(userType) {
            // Type 0 hides the footer and both close controls, leaving system back as the only way
            // out.
            case 0:

                bottomBorder.setVisibility(View.GONE);
                closeIcon.setVisibility(View.GONE);
                closeText.setVisibility(View.GONE);
                topCloseIcon.setVisibility(View.GONE);
                break;

            case 2: {

                // With footer "0" the top close icon and the scroll watcher replace the bottom
                // footer; otherwise the footer is shown and the scroll listener is removed.
                if(isRequiredAppFooter != null && isRequiredAppFooter.equals("0")) {
                    bottomBorder.setVisibility(View.GONE);
                    topCloseIcon.setVisibility(View.VISIBLE);
                    setScrollCloseListener(true);
                } else {
                    bottomBorder.setVisibility(View.VISIBLE);
                    topCloseIcon.setVisibility(View.GONE);
                    setScrollCloseListener(false);

                }

                this.limitTime = limitTime;
                getClass().getName();
                new StringBuilder().append("USER_TYPE_AUTHENTICATION_PWD mLimitTime=").append(this.limitTime);
                getClass().getName();
                long newTime = CommonUtils.getTimeAfterDays(0);
                // The stored value defaults to 0 when nothing was saved, so a first visit never
                // closes early.
                long time = PrefManager.getPreferences(this).getLong("KEY_AUTHENTICATION_LIMIT_TIME", 0);
                getClass().getName();
                getClass().getName();

                // A stored deadline still ahead of the current value closes the screen at once,
                // and limitState -1 keeps that close from saving a new deadline; the rest of this
                // setup still runs.
                if(time > newTime) {
                    limitState = -1;
                    onBackPressed();
                }

                // For example, limitTime 90 with limitMessage "days" shows "90days", and a null
                // message shows just "90".
                if(this.limitTime > 0) {
                    String limitStr = String.valueOf(this.limitTime);
                    if(limitMessage != null) {
                        limitStr += limitMessage;
                    }
                    limitText.setText(limitStr);
                    limitText.setVisibility(View.VISIBLE);
                } else {
                    limitText.setVisibility(View.GONE);
                }

                closeIcon.setVisibility(View.VISIBLE);
                closeText.setVisibility(View.VISIBLE);
                closeText.setText("닫기");
            }
            break;

            // Every other type shows the footer as a text-only logout button.
            default:

                bottomBorder.setVisibility(View.VISIBLE);

                closeIcon.setVisibility(View.GONE);
                closeText.setVisibility(View.VISIBLE);
                closeText.setText("로그아웃 하기");

                topCloseIcon.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Does nothing if either view is missing; true installs a ScrollWatcher on the web view and
     * false clears the listener.
     */
    private void setScrollCloseListener(boolean on) {
        if(webView != null && topCloseIcon != null) {
            if(on) {
                webView.setOnScrollChangedListener(new ScrollWatcher(this));
            } else {
                webView.setOnScrollChangedListener(null);
            }
        }
    }

}
