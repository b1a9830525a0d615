/*
 * Shows the friend-invite page: it loads invite text and notices, and lets the user share an
 * invite link through Facebook, KakaoStory, KakaoTalk, SMS or the clipboard. onCreate requests the
 * invite info for the event link and, if the user is logged in, an invite token. Every share path
 * builds its link from the token's invite URL with a service suffix. getShare2 needs both
 * resultSet and token; when the URL is missing it requests a token with a code tied to the service
 * and returns null, so that tap shares nothing. The static helpers take the activity as an
 * argument and read or write its package-private fields. Login goes through checkLogin and then
 * onActivityResult.
 */
package com.renrito.mypage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.kakao.auth.Session;
import com.renrito.R;
import com.renrito.common.BaseStackActivity;
import com.renrito.common.CommonUtil;
import com.renrito.common.DisplayUtil;
import com.renrito.common.KakaoStoryPostListener;
import log.Logger;
import com.renrito.login.LoginActivity;
import com.renrito.manager.LocalPrefsManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.invitefriend.ResultSet;
import com.renrito.network.api.data.invitefriend.Share;
import com.renrito.network.api.data.invitefriend.token.Token;
import com.renrito.sns.FacebookShareContent;
import com.renrito.sns.InviteFriendSNSHelper;
import com.renrito.sns.KakaoLinkSender;
import com.renrito.sns.KakaoStoryHelper;
import com.renrito.sns.KakaoTalkLinkMessage;
import com.renrito.tracking.ActionEvent;
import com.renrito.tracking.GaPageEvent;
import com.renrito.tracking.ShareTracker;
import com.renrito.tracking.Tracker;
import com.renrito.tracking.TrackingPage;
import com.renrito.view.CommonTitleView;
import com.renrito.view.ShareIconDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>설명</b><br>
 *     친구 추천하기 페이지
 */
public class InviteFriendActivity extends BaseStackActivity implements KakaoStoryPostListener {
    /**
     * Log tag shared by the instance methods and the static helpers.
     */
    static final String TAG = InviteFriendActivity.class.getSimpleName();

    // UI
    ScrollView scrollView;
    TextView messageView;
    private View emptyLinkView;
    private TextView linkView;
    TextView noticeView;
    ProgressBar progressBar;
    AlertDialog alertDialog;
    private ToggleButton notiToggle;

    /**
     * Taken from the saved state or the "event_link" intent extra and passed to the invite-info
     * request. It stays null when neither source has it.
     */
    private String eventLink; // 이벤트 링크
    ResultSet resultSet;
    Token token;
    /**
     * Defaults to 1000. checkLogin overwrites it, and onActivityResult uses the stored value to
     * request the token once login returns with result code 100.
     */
    int requestCode = 1000;
    private GaPageEvent eventInfo;

    /**
     * UI 스레드에서 메시지 표시
     */
    static void showMessageOnUiThread(InviteFriendActivity activity, String message) {
        // Posts an AlertRunnable to the UI thread, so callers on other threads can still show a
        // message.
        activity.runOnUiThread(new AlertRunnable(activity, message));
    }

    /**
     * 로그인 되어 있지 않으면 로그인 화면을 띄운다.
     *
     * @return 로그인 화면을 띄웠으면 true
     */
    static boolean checkLogin(InviteFriendActivity activity, int requestCode) {
        // The code is stored before the login check so it is still set when the login result comes
        // back.
        activity.requestCode = requestCode;
        boolean needLogin;
        if (!LocalPrefsManager.isLogin(activity)) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (activity instanceof Activity) {
                ((Activity) activity).startActivityForResult(intent, 100);
            } else {
                activity.startActivity(intent);
            }
            // True tells the caller to stop; the action resumes only through onActivityResult
            // after a successful login.
            needLogin = true;
        } else {
            needLogin = false;
        }
        return needLogin;
    }

    /**
     * 응답 받은 추천 정보로 화면 갱신
     */
    static void refreshView(InviteFriendActivity activity, ResultSet set) {
        // A null result set leaves the title, notice and link views unchanged.
        if (set != null) {
            Logger.d(TAG, "++ refreshView() login : " + LocalPrefsManager.isLogin(activity));
            String title = set.getTitle();
            String notice = set.getNotice();
            activity.messageView.setText(title);
            activity.noticeView.setText(notice);
            // Also refreshes the link area, because the visible link depends on login state and on
            // the token.
            activity.updateInviteViews();
        }
    }

    static void inviteByFacebook(InviteFriendActivity activity) {
        Logger.d(TAG, "++ inviteByFacebook()");
        // Null when resultSet is null or when no token URL exists yet. In the second case
        // getShare2 has already requested a token with code 1001, and nothing is shared on this
        // tap.
        Share share = activity.getShare2("fb");
        if (share != null) {
            FacebookShareContent content = new FacebookShareContent();
            content.setTitle(share.getTitle());
            content.setMessage(share.getMsg());
            content.setImageUrl(share.getImg());
            // The link is the token's invite URL plus "&service=fb".
            content.setLinkUrl(activity.getInviteUrl2("fb"));
            InviteFriendSNSHelper.getInstance().share(activity, content, new FacebookShareCallback(activity));
        }
    }

    static void copyUrl(InviteFriendActivity activity) {
        Logger.d(TAG, "++ copyUrl()");
        // getInviteUrl2 returns null without a token, so with no token nothing is copied or
        // tracked. Unlike the other share paths, no token is requested here.
        if (!TextUtils.isEmpty(activity.getInviteUrl2("ul"))) {
            String url = activity.getInviteUrl2("ul");
            if (activity != null) {
                // Below API 11 the text is set through android.text.ClipboardManager. From API 11
                // it is set as a plain-text ClipData on android.content.ClipboardManager.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(url);
                } else {
                    ((android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("Shopmate", url));
                }
                Toast.makeText(activity, R.string.url_copy_complelte_invite, Toast.LENGTH_SHORT).show();
            }
            // The share is tracked under "ul", the same service code used in the copied link.
            ShareTracker.trackShare(activity.getApplicationContext(), "ul");
        }
    }

    /**
     * 기타 공유 선택 다이얼로그 표시
     */
    static void showShareEtcDialog(InviteFriendActivity activity) {
        // The icons are added in this order: KakaoTalk, SMS, link copy, close. ShareDialogListener
        // receives both the activity and the dialog.
        List<Integer> icons = new ArrayList<Integer>();
        icons.add(R.drawable.icon_detail_kakaotalk);
        icons.add(R.drawable.icon_detail_sms);
        icons.add(R.drawable.icon_detail_linkcopy);
        icons.add(R.drawable.icon_detail_close);
        ShareIconDialog dialog = new ShareIconDialog(activity, icons);
        dialog.setListener(new ShareDialogListener(activity, dialog));
        dialog.show();
    }

    static void inviteByKakaoTalk(InviteFriendActivity activity) {
        Logger.d(TAG, "++ inviteByKakaoTalk()");
        Share share = activity.getShare2("kt");
        if (share != null) {
            KakaoTalkLinkMessage message = new KakaoTalkLinkMessage(activity);
            message.buttonText = "확인하기";
            message.message = share.getMsg();
            message.imageUrl = share.getImg();
            // The KakaoTalk link carries the "&service=kt" suffix, and the share is tracked with
            // the same code.
            message.linkUrl = activity.getInviteUrl2("kt");
            KakaoLinkSender.getInstance();
            KakaoLinkSender.send(message);
            ShareTracker.trackShare(activity.getApplicationContext(), "kt");
        }
    }

    static void inviteBySms(InviteFriendActivity activity) {
        Logger.d(TAG, "++ inviteBySms()");
        Share share = activity.getShare2("lm");
        // An empty message skips both the SMS intent and the tracking, even when a share entry
        // exists.
        if (share != null && !TextUtils.isEmpty(share.getMsg())) {
            // The body is the message, a space, then the link. For message M and invite URL U it
            // is "M U&service=lm".
            String body = share.getMsg() + " " + activity.getInviteUrl2("lm");
            if (activity != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // An "sms:" URI with no number leaves the recipient for the user to choose; the
                // text goes in the "sms_body" extra.
                intent.setData(Uri.parse("sms:"));
                intent.putExtra("sms_body", body);
                activity.startActivity(intent);
            }
            ShareTracker.trackShare(activity.getApplicationContext(), "lm");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        // 이벤트 링크 가져오기
        if (savedInstanceState != null) {
            eventLink = savedInstanceState.getString("event_link");
        } else {
            if (getIntent() != null) {
                eventLink = getIntent().getStringExtra("event_link");
            }
        }

        Logger.d(TAG, "++ onCreate() : " + eventLink);

        // view
        setContentView(R.layout.activity_invite_friend);
        // Paired with release() in onDestroy.
        KakaoStoryHelper.getInstance(this).prepare();
        CommonTitleView commonTitle = (CommonTitleView) findViewById(R.id.ct_title);
        commonTitle.setButtonLeftType(1);
        scrollView = (ScrollView) findViewById(R.id.scroll_content);
        scrollView.setVisibility(View.INVISIBLE);
        messageView = (TextView) findViewById(R.id.tv_message);
        emptyLinkView = findViewById(R.id.ll_empty_link);
        linkView = (TextView) findViewById(R.id.tv_link);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        notiToggle = (ToggleButton) findViewById(R.id.bt_noti);

        // 이미지 크기와 알림 버튼 위치 셋팅
        RelativeLayout.LayoutParams toggleParams = (RelativeLayout.LayoutParams) notiToggle.getLayoutParams();
        // On large screens the image is fixed at 660x334 dp. In both branches the toggle's top
        // margin is the screen height minus a reference height (782 dp large, 612 dp otherwise),
        // converted to px. A zero or negative result keeps the layout's own margin.
        if (DisplayUtil.isLargeScreen(this)) {
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)((ImageView) findViewById(R.id.iv_image)).getLayoutParams();
            imageParams.width = DisplayUtil.dpToPx(this, 660.0F);
            imageParams.height = DisplayUtil.dpToPx(this, 334.0F);
            // For example, a 2000 px screen at density 2 gives 782 dp = 1564 px, so the top margin
            // becomes 436 px.
            int topMargin = DisplayUtil.getScreenHeight() - DisplayUtil.dpToPx(this, 782.0F);
            if (topMargin > 0) toggleParams.topMargin = topMargin;
        } else {
            int topMargin = DisplayUtil.getScreenHeight() - DisplayUtil.dpToPx(this, 612.0F);
            if (topMargin > 0) toggleParams.topMargin = topMargin;
        }
        notiToggle.setLayoutParams(toggleParams);

        // listener
        findViewById(R.id.bt_facebook).setOnClickListener(new FacebookClickListener(this));
        findViewById(R.id.bt_kakaostory).setOnClickListener(new KakaoStoryClickListener(this));
        findViewById(R.id.ll_link).setOnClickListener(new LinkClickListener(this));
        findViewById(R.id.bt_etc).setOnClickListener(new EtcClickListener(this));
        notiToggle.setOnCheckedChangeListener(new NotiCheckedChangeListener(this));

        Logger.d(TAG, "++ requestInviteFriend()");
        // The progress bar is shown before the invite-info request starts.
        progressBar.setVisibility(View.VISIBLE);
        ApiWizard.getIntance().getApiInviteFriend().getInviteFriend(
                getApplicationContext(),
                eventLink,
                new InviteFriendCallback(this));

        // Only a logged-in user can get a token here. Code 1000 is not mapped to any share
        // service.
        if (LocalPrefsManager.isLogin(this)) {
            requestInviteUrl2(1000);
        }

        eventInfo = Tracker.getInstance().getPageEvent();
        // Labels depend on the source page. Home adds title, subtitle, then the invite label.
        // MyPage adds the invite label, then the title. Any other page sends the event with no
        // labels.
        if (eventInfo != null && eventInfo.getPageInfo() != null) {
            // 트랙킹
            Tracker.getInstance();
            ActionEvent actionEvent = new ActionEvent(Tracker.getScreenName(eventInfo.getPageInfo().getPage()));
            if (eventInfo.getPageInfo().getPage() == TrackingPage.Home) {
                actionEvent.addLabel(eventInfo.getPageInfo().getTitle());
                actionEvent.addLabel(eventInfo.getPageInfo().getSubTitle());
                actionEvent.addLabel("친구초대");
            } else if (eventInfo.getPageInfo().getPage() == TrackingPage.MyPage) {
                actionEvent.addLabel("친구초대");
                actionEvent.addLabel(eventInfo.getPageInfo().getTitle());
            }
            actionEvent.send();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // The key must match the one read in onCreate.
            outState.putString("event_link", eventLink);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KakaoStoryHelper.getInstance(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Kakao session handles the result first; if it consumes it, no other handling runs.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code checkLogin uses for the login screen. Any other request code is passed
        // on to the SNS helper for share callbacks.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK)
                requestInviteUrl2(this.requestCode);
        } else {
            // SNS 공유 응답 callback
            InviteFriendSNSHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 추천 링크 발급 요청
     *
     * @param requestCode 발급 후 처리할 요청 코드
     */
    private void requestInviteUrl2(final int requestCode) {
        Logger.d(TAG, "++ requestInviteUrl() : " + requestCode);
        // The progress change is posted to the UI thread, so it can be called from callbacks as
        // well.
        showProgress(true);
        // The callback receives requestCode, which records which share triggered the token
        // request.
        ApiWizard.getIntance().getApiInviteFriend().getToken(getApplicationContext(), 1,
                new InviteTokenCallback(this, requestCode)
        );
    }

    /**
     * 추천하기 화면 변경
     */
    final void updateInviteViews() {
        // Passing "" makes getInviteUrl2 return the bare URL with no service suffix. Exactly one
        // of the empty-link view and the link view is visible: the empty view shows when logged
        // out or when there is no URL.
        emptyLinkView.setVisibility(!LocalPrefsManager.isLogin(this) || TextUtils.isEmpty(getInviteUrl2("")) ? View.VISIBLE : View.GONE);
        linkView.setVisibility(!LocalPrefsManager.isLogin(this) || TextUtils.isEmpty(getInviteUrl2("")) ? View.GONE : View.VISIBLE);
        linkView.setText(getInviteUrl2(""));
    }

    /**
     * 로딩중 표시 처리
     *
     * @param visible 표시 여부
     */
    private void showProgress(final boolean visible) {
        runOnUiThread(new ProgressRunnable(this, visible));
    }

    /**
     * 메시지 다이어로그 표시
     *
     * @param msg 메시지 텍스트
     */
    private void showAlertDialog2(final String msg) {
        Logger.e(TAG, "++ showAlertDialog()" + msg);

        // Requests that arrive while the activity is finishing are dropped before a dialog is
        // built; empty messages are dropped as well.
        if (isFinishing()) {
            Logger.w(TAG, "showAlertDialog() : " + TAG + " isFinishing");
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        CommonUtil.createAlertDialog(this, msg, new AlertConfirmListener(this)).show();
    }

    /**
     * 서비스에 해당하는 공유 정보 가져오기
     *
     * @param service 서비스
     */
    private Share getShare2(final String service) {
        // With no invite info, null is returned without a token request.
        if (resultSet == null) return null;
        // The token request code depends on the service, compared case-insensitively. "fb" maps to
        // 1001 and "ks" to 1002; "kt", "lm" and "ul" map to 1004; any other service maps to 1000.
        // For example, "KT" gives 1004.
        if (TextUtils.isEmpty(getInviteUrl2(service))) {
            // 추천링크 요청 코드 결정 후 요청한다.
            int code = 1000;
            if (service.equalsIgnoreCase("fb")) {
                code = 1001;
            } else if (service.equalsIgnoreCase("ks")) {
                code = 1002;
            } else if (service.equalsIgnoreCase("kt") ||
                        service.equalsIgnoreCase("lm") ||
                        service.equalsIgnoreCase("ul")) {
                code = 1004;
            }
            Logger.d(TAG, "getShare([" + service + " ]) requestInviteUrl : "+ code);
            requestInviteUrl2(code);
            return null;
        }
        // Entries from share come before those from sharePop, and the first entry whose service
        // matches wins. So a share entry overrides a sharePop entry for the same service.
        List<Share> shareList = new ArrayList<Share>();
        if (!(resultSet.getShare() == null || resultSet.getShare().isEmpty())) {
            shareList.addAll(resultSet.getShare());
        }
        if (!(resultSet.getSharePop() == null || resultSet.getSharePop().isEmpty())) {
            shareList.addAll(resultSet.getSharePop());
        }
        for (Share s : shareList) {
            if (service.equalsIgnoreCase(s.getService())) {
                Logger.d(TAG, "getShare[ " + s.getService() + " ] ------------------------");
                Logger.d(TAG, "\t - msg :" + s.getMsg());
                Logger.d(TAG, "\t - img :" + s.getImg());
                Logger.d(TAG, "\t - inviteUrl :" + getInviteUrl2(s.getService()));
                return s;
            }
        }
        return null;
    }

    /**
     * 친구추천 링크 주소 가져오기
     * @param service 서비스
     * @return 링크 url
     */
    final String getInviteUrl2(final String service) {
        // Null until a token with a result set is present; callers test this with
        // TextUtils.isEmpty.
        if (token == null || token.getResultSet() == null) {
            return null;
        }

        // A non-empty service appends "&service=<service>" to the token URL. Null or "" returns
        // the URL unchanged.
        return !TextUtils.isEmpty(service) ? token.getResultSet().getInviteUrl() + "&service=" + service : token.getResultSet().getInviteUrl();
    }

    /**
     * 카카오 스토리 포스팅 결과
     *
     * @param post Kakao Story 글 포스팅 성공 / 실패 여부
     */
    @Override
    public final void onKakaoStoryPost(boolean post) {
        Logger.d( "++ onKakaoStoryPost() post = " + post);
        // Only a successful post is tracked; both outcomes show an alert with a fixed message.
        if (post) {
            //tracking
            ShareTracker.trackShare(getApplicationContext(), "ks");
            showAlertDialog2("카카오스토리 공유를 완료하였습니다.");
        } else {
            showAlertDialog2("카카오스토리 공유를 실패하였습니다.");
        }
    }

    /**
     * 카카오 스토리 포스팅 가능 시 공유
     */
    @Override
    public final void onKakaoStoryPostingEnable() {
        Logger.d( "++ onKakaoStoryPostingEnable()");
        Logger.d(TAG, "++ inviteByKakaoStory()");
        // When there is no URL yet, getShare2 requests a token with code 1002 and returns null, so
        // nothing is posted. Otherwise the post text is the message, a newline, and the link
        // ending in "&service=ks".
        Share share = getShare2("ks");
        String inviteUrl = getInviteUrl2("ks");
        if (share != null) {
            KakaoStoryHelper.getInstance(this).post(share.getMsg() + "\n" + inviteUrl, share.getImg());
        }
    }
}
