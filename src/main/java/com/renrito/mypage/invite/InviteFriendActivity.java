/*
 * Shows the invite-a-friend screen. It loads invite content (title, notice and per-service share
 * entries) from the invite-friend API and, for logged-in users, a token that carries the personal
 * invite URL. Share actions for Facebook, Kakao Story, KakaoTalk and SMS look up a Share entry by
 * service code through getShare, which requests a token instead when no invite URL exists yet.
 * When login is needed, the wanted type is kept in pendingType and replayed once LoginActivity
 * returns with request code 100. Click listeners and API callbacks are separate classes that
 * receive this activity.
 */
package com.renrito.mypage.invite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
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
import com.renrito.analytics.ClickLogger;
import com.renrito.analytics.GaParam;
import com.renrito.analytics.PageType;
import com.renrito.analytics.ShareLogger;
import com.renrito.analytics.TrackingManager;
import com.renrito.common.BaseStackActivity;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.common.LoginCallback;
import com.renrito.login.LoginActivity;
import com.renrito.manager.LoginManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.invitefriend.ResultSet;
import com.renrito.network.api.data.invitefriend.Share;
import com.renrito.network.api.data.invitefriend.token.Token;
import com.renrito.share.KakaoLinkSender;
import com.renrito.share.KakaoStoryHelper;
import com.renrito.share.KakaoTalkMessage;
import com.renrito.share.ShareApi;
import com.renrito.share.ShareContent;
import com.renrito.view.CommonTitleView;
import com.renrito.view.ShareIconDialog;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendActivity extends BaseStackActivity implements LoginCallback
{

    static final   String TAG          = InviteFriendActivity.class.getSimpleName();
    ScrollView            scrollContent;
    TextView              messageView;
    TextView              noticeView;
    ProgressBar           progressBar;
    AlertDialog           alertDialog;
    ResultSet             resultSet;
    Token                 token;
    /**
     * Type code to replay after login. getShare uses 1001 for fb, 1002 for ks, 1004 for kt, lm and
     * ul, and 1000 otherwise; 1000 is also the default.
     */
    int                   pendingType  = 1000;
    private View          emptyLinkLayout;
    private TextView      linkView;
    private ToggleButton  notiToggle;
    private GaParam       pageInfo;
    private String        eventLink;

    /**
     * Only a successful Kakao Story share is logged under "ks", but an alert is shown in both
     * cases.
     */
    @Override
    public final void onShareResult(boolean isSuccess)
    {
        if (isSuccess)
        {
            ShareLogger.log(getApplicationContext(), "ks");
            showAlert("카카오스토리 공유를 완료하였습니다.");
        }
        else
        {
            showAlert("카카오스토리 공유를 실패하였습니다.");
        }
    }

    /**
     * Posts the "ks" message followed by a newline and the invite URL. When no invite URL exists
     * yet, getShare starts a token request instead and returns null, so nothing is posted on this
     * call.
     */
    @Override
    public final void onShareRequested()
    {
        Share share = getShare("ks");
        String inviteUrl = getInviteUrl("ks");

        if (share != null)
        {
            KakaoStoryHelper
                    .getInstance(this)
                    .post(share.getMsg() + "\n" + inviteUrl, share.getImg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        addToStack(savedInstanceState);

        super.onCreate(savedInstanceState);

        // Saved state is read before the intent so the event link survives recreation;
        // onSaveInstanceState writes it back.
        if (savedInstanceState != null)
        {
            eventLink = savedInstanceState.getString("event_link");
        }
        else if (getIntent() != null)
        {
            eventLink = getIntent().getStringExtra("event_link");
        }
        new StringBuilder().append("++ onCreate() : ").append(eventLink);

        setContentView(R.layout.activity_invite_friend);

        // Paired with release() in onDestroy.
        KakaoStoryHelper.getInstance(this).init();

        ((CommonTitleView) findViewById(R.id.ct_title)).setButtonLeftType(1);
        scrollContent = (ScrollView) findViewById(R.id.scroll_content);
        scrollContent.setVisibility(View.INVISIBLE);

        messageView = (TextView) findViewById(R.id.tv_message);
        emptyLinkLayout = findViewById(R.id.ll_empty_link);

        linkView = (TextView) findViewById(R.id.tv_link);
        noticeView = (TextView) findViewById(R.id.tv_notice);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        notiToggle = (ToggleButton) findViewById(R.id.bt_noti);

        // Pushes the toggle down by the screen height left over after a fixed content height (782
        // dp on large screens, 612 dp otherwise), and only when that value is positive. Example: a
        // 1920 px screen at density 3 gives 1920 - 1836 = 84 px of top margin. A shorter screen
        // keeps the layout's own margin.
        RelativeLayout.LayoutParams linkLayoutParams = (RelativeLayout.LayoutParams) notiToggle.getLayoutParams();
        int height;
        if (DensityUtils.isLargeScreen(this))
        {
            RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) ((ImageView) findViewById(R.id.iv_image)).getLayoutParams();
            imgLayoutParams.width = DensityUtils.dpToPx(this, 660f);
            imgLayoutParams.height = DensityUtils.dpToPx(this, 334f);

            height = DensityUtils.getScreenHeight() - DensityUtils.dpToPx(this, 782f);
        }
        else
        {
            height = DensityUtils.getScreenHeight() - DensityUtils.dpToPx(this, 612f);
        }
        if (height > 0)
        {
            linkLayoutParams.topMargin = height;
        }
        notiToggle.setLayoutParams(linkLayoutParams);

        findViewById(R.id.bt_facebook).setOnClickListener(new FacebookClickListener(this));
        findViewById(R.id.bt_kakaostory).setOnClickListener(new KakaoStoryClickListener(this));
        findViewById(R.id.ll_link).setOnClickListener(new LinkClickListener(this));
        findViewById(R.id.bt_etc).setOnClickListener(new EtcClickListener(this));

        notiToggle.setOnCheckedChangeListener(new NotiCheckedChangeListener(this));

        // The progress bar is shown before the content request, while the content view is still
        // invisible.
        progressBar.setVisibility(View.VISIBLE);
        ApiWizard.getIntance().getApiInviteFriend().getInviteFriend(getApplicationContext(), eventLink, new InviteFriendCallback(this));

        // Logged-out users get no token here. It is fetched later, after a login that returns with
        // request code 100.
        if (LoginManager.isLoggedIn(this))
        {
            requestInviteToken(1000);
        }

        pageInfo = TrackingManager.getInstance().getPageInfo();

        // Sends a click log for the entry point. From Home the labels are page name, section name
        // and the invite label; from MyPage they are the invite label, then page name. Other page
        // types send with no labels added.
        if (pageInfo != null)
        {
            if (pageInfo.getPage() != null)
            {
                TrackingManager tm = TrackingManager.getInstance();
                ClickLogger cl = new ClickLogger(tm.getCategory(pageInfo.getPage().getPageType()));
                if (pageInfo.getPage().getPageType() == PageType.Home)
                {
                    cl.add(pageInfo.getPage().getPageName());
                    cl.add(pageInfo.getPage().getSectionName());
                    cl.add("친구초대");
                }
                else if (pageInfo.getPage().getPageType() == PageType.MyPage)
                {
                    cl.add("친구초대");
                    cl.add(pageInfo.getPage().getPageName());
                }
                cl.send();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (outState != null)
        {
            outState.putString("event_link", eventLink);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        KakaoStoryHelper.getInstance(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The Kakao session sees the result first, and if it consumes it nothing else runs.
        // Request code 100 is the login screen from requestLoginIfNeeded; on RESULT_OK the token
        // is fetched for the saved pendingType. Every other code goes to ShareApi.
        if (!Session.getCurrentSession().handleActivityResult(requestCode,
                                resultCode,
                                data))
        {
            super.onActivityResult(requestCode,
                                   resultCode,
                                   data);

            if (requestCode == 100)
            {
                if (resultCode == RESULT_OK)
                {
                    requestInviteToken(pendingType);
                }
            }
            else
            {
                ShareApi.getInstance().onActivityResult(requestCode,
                               resultCode,
                               data);
            }
        }
    }

    /**
     * Shows the progress bar and requests a token. The inviteUrl argument, a type code here, goes
     * to TokenCallback together with this activity.
     */
    private void requestInviteToken(final int inviteUrl)
    {
        showProgress(true);
        ApiWizard.getIntance().getApiInviteFriend().getToken(getApplicationContext(), 1, new TokenCallback(this, inviteUrl));
    }

    /**
     * The empty-link layout and the link text are shown in turn. The link appears only when the
     * user is logged in and the bare invite URL (no service suffix) is non-empty.
     */
    final void updateLinkVisibility()
    {
        // 링크 영역
        emptyLinkLayout.setVisibility(LoginManager.isLoggedIn(this) && !TextUtils.isEmpty(getInviteUrl(""))
                ? View.GONE
                : View.VISIBLE);
        linkView.setVisibility(LoginManager.isLoggedIn(this) && !TextUtils.isEmpty(getInviteUrl(""))
                ? View.VISIBLE
                : View.GONE);
        linkView.setText(getInviteUrl(""));
    }

    /**
     * Goes through runOnUiThread so callers on other threads can toggle the progress view.
     */
    private void showProgress(final boolean isVisible)
    {
        runOnUiThread(new ReviewListener(this,
                                         isVisible));
    }

    /**
     * No dialog is created once the activity is finishing, and an empty or null message shows
     * nothing.
     */
    private void showAlert(String message)
    {
        if (isFinishing())
        {
            new StringBuilder().append("showAlertDialog() : ").append(InviteFriendActivity.TAG).append(" isFinishing");
        }
        else
        {
            if (!TextUtils.isEmpty(message))
            {
                AlertDialog d = CommonUtils.createAlertDialog(this,
                                              message,
                                              new TotalGradeClickListener(this));
                d.show();
            }
        }
    }

    /**
     * Returns null without doing anything else when no content has loaded. When content exists but
     * there is no invite URL, it starts a token request tagged with the service's type code and
     * returns null, so the caller shares nothing on this call. Otherwise it searches share, then
     * sharePop, and returns the first entry whose service matches case-insensitively. Example:
     * "lm" before any token requests type 1004 and returns null.
     */
    private Share getShare(final String service)
    {
        Share share = null;
        if (resultSet != null)
        {
            if (TextUtils.isEmpty(getInviteUrl(service)))
            {
                int inviteUrl = 1000;
                if (service.equalsIgnoreCase("fb"))
                {
                    inviteUrl = 1001;
                }
                else if (service.equalsIgnoreCase("ks"))
                {
                    inviteUrl = 1002;
                }
                else if (service.equalsIgnoreCase("kt")
                        || service.equalsIgnoreCase("lm") || service.equalsIgnoreCase("ul"))
                {
                    inviteUrl = 1004;
                }
                new StringBuilder().append("getShare([").append(service).append(" ]) requestInviteUrl : ").append(inviteUrl);

                requestInviteToken(inviteUrl);
            }
            else
            {
                List<Share> tmp = new ArrayList<Share>();
                if (resultSet.getShare() != null && !resultSet.getShare().isEmpty())
                {
                    tmp.addAll(resultSet.getShare());
                }
                if (resultSet.getSharePop() != null && !resultSet.getSharePop().isEmpty())
                {
                    tmp.addAll(resultSet.getSharePop());
                }
                for (Share s : tmp)
                {
                    if (service.equalsIgnoreCase(s.getService()))
                    {
                        new StringBuilder().append("getShare[ ").append(s.getService()).append(" ] ------------------------");
                        new StringBuilder().append("\t - msg :").append(s.getMsg());
                        new StringBuilder().append("\t - img :").append(s.getImg());
                        new StringBuilder().append("\t - inviteUrl :").append(getInviteUrl(s.getService()));
                        share = s;
                        break;
                    }
                }
            }
        }
        return share;
    }

    /**
     * Returns null when there is no token. An empty code gives the bare URL; any other code
     * appends a service parameter, so "fb" gives the URL followed by "&service=fb".
     */
    final String getInviteUrl(final String kakaotalk)
    {
        if (token == null || token.getResultSet() == null)
            return null;
        else
            if (TextUtils.isEmpty(kakaotalk))
                return token.getResultSet().getInviteUrl();
            else
                return token.getResultSet().getInviteUrl() + "&service=" + kakaotalk;
    }

    /**
     * Lets callbacks on other threads show an alert, because AlertRunnable runs on the UI thread.
     */
    void showAlertOnUiThread(final String message)
    {
        runOnUiThread(new AlertRunnable(this, message));
    }

    // Remembers the pending request type and opens the login screen when the user is not logged in
    boolean requestLoginIfNeeded(int type)
    {
        // pendingType is overwritten on every call, even when the user is already logged in, so a
        // later login replays the latest request. A true result means the login screen was opened.
        pendingType = type;
        boolean needLogin;
        if (!LoginManager.isLoggedIn(this))
        {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if (this instanceof Activity)
            {
                ((Activity) this).startActivityForResult(intent, 100);
            }
            else
            {
                startActivity(intent);
            }
            needLogin = true;
        }
        else
        {
            needLogin = false;
        }
        return needLogin;
    }

    /**
     * A null result is ignored. Otherwise the title and notice are shown and link visibility is
     * recomputed from the current token.
     */
    void refreshView(ResultSet set)
    {
        if (set != null)
        {
            new StringBuilder().append("++ refreshView() login : ").append(LoginManager.isLoggedIn(this));
            String title = set.getTitle();
            String notice = set.getNotice();
            messageView.setText(title);
            noticeView.setText(notice);
            updateLinkVisibility();
        }
    }

    /**
     * The shared link carries service=fb, and the outcome goes to FacebookShareListener. ShareApi
     * also receives other activity results through onActivityResult.
     */
    void shareFacebook()
    {
        Share share = getShare("fb");
        if (share != null)
        {
            ShareContent content = new ShareContent();
            content.setTitle(share.getTitle());
            content.setMessage(share.getMsg());
            content.setImageUrl(share.getImg());
            content.setLinkUrl(getInviteUrl("fb"));
            ShareApi.getInstance().share(this, content, new FacebookShareListener(this));
        }
    }

    /**
     * Copies the "ul" invite URL, using the older text ClipboardManager below API 11 and a
     * plain-text ClipData otherwise, then logs the "ul" share. Nothing happens when no URL exists,
     * and unlike the share paths this does not request a token.
     */
    void copyInviteUrl()
    {
        if (!TextUtils.isEmpty(getInviteUrl("ul")))
        {
            String url = getInviteUrl("ul");
            if (this != null)
            {
                if (Build.VERSION.SDK_INT < 11)
                {
                    ((ClipboardManager) getSystemService("clipboard")).setText(url);
                }
                else
                {
                    ((android.content.ClipboardManager) getSystemService("clipboard"))
                            .setPrimaryClip(ClipData.newPlainText("ExampleShop", url));
                }
                Toast.makeText(this, R.string.url_copy_complelte_invite, Toast.LENGTH_SHORT).show();
            }
            ShareLogger.log(getApplicationContext(), "ul");
        }
    }

    void showShareDialog()
    {
        // Icon order is KakaoTalk, SMS, link copy. ShareDialogClickListener receives the clicks
        // along with the dialog.
        List<Integer> icons = new ArrayList<>();
        icons.add(Integer.valueOf(R.drawable.icon_detail_kakaotalk));
        icons.add(Integer.valueOf(R.drawable.icon_detail_sms));
        icons.add(Integer.valueOf(R.drawable.icon_detail_linkcopy));
        ShareIconDialog dialog = new ShareIconDialog(this, icons);
        dialog.setOnItemClickListener(new ShareDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * The "kt" share is logged right after sending, with no result callback.
     */
    void shareKakaoTalk()
    {
        Share share = getShare("kt");
        if (share != null)
        {
            KakaoTalkMessage talkMessage = new KakaoTalkMessage(this);
            talkMessage.buttonText = "확인하기";
            talkMessage.message = share.getMsg();
            talkMessage.imageUrl = share.getImg();
            talkMessage.linkUrl = getInviteUrl("kt");
            KakaoLinkSender.getInstance();
            KakaoLinkSender.send(talkMessage);
            ShareLogger.log(getApplicationContext(), "kt");
        }
    }

    /**
     * Needs a non-empty message. The body is the message, a space and the "lm" invite URL, handed
     * to the SMS app through an sms: view intent, and the share is logged as "lm" once that intent
     * starts.
     */
    void shareSms()
    {
        Share share = getShare("lm");
        if (share != null && !TextUtils.isEmpty(share.getMsg()))
        {
            String body = share.getMsg() + " " + getInviteUrl("lm");
            if (this != null)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("sms:"));
                intent.putExtra("sms_body", body);
                startActivity(intent);
            }
            ShareLogger.log(getApplicationContext(), "lm");
        }
    }
}
