package com.renrito.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.R;
import com.renrito.analytics.ClickEvent;
import com.renrito.analytics.ClickLogger;
import com.renrito.analytics.EventParamMapper;
import com.renrito.common.ScreenInfo;
import com.renrito.data.Event;
import com.renrito.event.EventLauncher;
import com.renrito.manager.CloseImageManager;
import com.renrito.manager.PrefManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.EventLink;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p> 앱 종료 이미지 배너 다이얼로그
 * @name AppCloseDialog
 * @desc - GNB API 에서 전달한 이벤트를 이미지로 띄워줄 수 있는 팝업 다이얼로그
 */
public class AppCloseDialog extends DialogFragment {

    private static final String TAG = AppCloseDialog.class.getSimpleName(); // 프래그먼트 태그

    private SortClickListener listener; // 클릭 콜백

    @Bind(R.id.close_iv_image)
    ImageView close_iv_image; // 전달받은 이미지
    @Bind(R.id.close_bt_cancel)
    Button close_bt_cancel; // 취소 버튼
    @Bind(R.id.close_bt_confirm)
    Button close_bt_confirm; // 확인 버튼

    private DisplayImageOptions displayOptions; // UIL 이미지 로더 옵션

    /**
     * 오늘 날짜를 반환하는 메소드
     *
     * @return <b>yyyy/MM/dd</b>
     */
    private static String getCurrentDate() {
        Calendar mCurrentDate = Calendar.getInstance();
        SimpleDateFormat mTimeFormat = new SimpleDateFormat("yyyy/MM/dd");
        new StringBuilder(">> Current Date : ").append(mTimeFormat.format(mCurrentDate.getTime()));
        // Zero-padded year/month/day in the default locale and time zone, so two calls on the same
        // day give equal strings.
        return mTimeFormat.format(mCurrentDate.getTime());
    }

    /*
     * Override Method
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 타이틀바 없는 테마를 지정한다
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_NoTitleBar);
        final Bundle bundle = getArguments();

        // UIL 이미지 로더 옵션 구성
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(ScreenInfo.isCacheEnabled())
                .cacheOnDisc(false)
                .showImageOnLoading(R.drawable.img_loading_bg_repeat)
                .showImageForEmptyUri(R.drawable.img_loading_bg_repeat)
                .showImageOnFail(R.drawable.img_loading_bg_repeat)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!TextUtils.isEmpty(CloseImageManager.getInstance(getContext()).getImagePath())) { // 저장되어 있는 이미지 파일 경로가 있다면
            new StringBuilder(">> image = ").append(CloseImageManager.getInstance(getContext()).getImagePath());
            // 로컬 저장소에서 해당 이미지를 로드한다
            String mUri = Uri.fromFile(new File(CloseImageManager.getInstance(getContext()).getImagePath())).toString();
            ImageLoader.getInstance().displayImage(mUri, close_iv_image, displayOptions);
        } else { // 저장되어 있는 이미지 파일 경로가 없다면
            // GNB 에서 전달받은 이미지 주소를 이용하여 이미지 로딩
            EventLink mLink = ApiWizard.getIntance().getGnbEnvironment().getEventLink();
            if (mLink != null && mLink.getLink() != null && !TextUtils.isEmpty(mLink.getLink().getImage())) {
                String mImage = mLink.getLink().getImage();
                ImageLoader.getInstance().displayImage(mImage, close_iv_image, displayOptions);
            } else {
                // With neither a stored file nor a GNB image there is nothing to show, so the
                // dialog closes right after starting.
                dismiss(); // 이벤트 이미지가 없다면 닫음
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.app_close_dialog_background));

        View mRootView = inflater.inflate(R.layout.layout_app_close_dialog, container, false);
        ButterKnife.bind(this, mRootView); // ButterKnife view binding

        String mCurrentDate = getCurrentDate();
        // The day is stored when the view is built, not when a button is pressed, so once the
        // dialog appears isDialogBlocked returns true for the rest of that calendar day, whatever
        // the user taps.
        PrefManager.getPreferences(getContext()).edit().putString("PREF_APP_LOG_DIALOG_DATE", mCurrentDate).commit();

        return mRootView;
    }

    /**
     * 해당 다이얼로그가 블로킹 되어야하는지의 상태를 반환합니다.
     *
     * @param context 컨텍스트
     * @return 블로킹 유무
     */
    private static boolean isDialogBlocked(Context context) {
        // 마지막으로 표시한 날짜와 오늘 날짜 얻기
        String prefDate = PrefManager.getPreferences(context).getString("PREF_APP_LOG_DIALOG_DATE", "");
        // Both sides come from getCurrentDate, so this is a same-calendar-day check in the
        // device's default time zone; an empty stored value means the dialog was never shown.
        String currentDate = getCurrentDate();

        // 오늘 날짜가 같다면 블로킹 처리
        if (!TextUtils.isEmpty(prefDate) && !TextUtils.isEmpty(currentDate) && currentDate.equalsIgnoreCase(prefDate)) {
            return true;
        }

        // End times are parsed in the device's default time zone.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // 앱 종료 팝업 이미지 종료 시간과 현재 시간 비교후 블로킹 처리
        try {
            EventLink mLink = ApiWizard.getIntance().getGnbEnvironment().getEventLink();
            String eventTime;
            Date endEventTime;
            // SimpleDateFormat.parse throws ParseException rather than returning null, so a
            // malformed end time lands in the catch below and the dialog stays blocked.
            if (mLink != null && !TextUtils.isEmpty((eventTime = mLink.getEventEndTime()))
                    && ((endEventTime = sdf.parse(eventTime)) != null)) {

                // 현재 시간
                Calendar calendar = Calendar.getInstance();
                Date currentCal = new Date(calendar.getTimeInMillis()); // current  현재 시간

                // Strictly before: at the exact end time the dialog is blocked.
                if (currentCal.compareTo(endEventTime) < 0) { // 현재 시간이 이벤트 종료 시간 전인 경우 블로킹하지 않음
                    return false;
                }
            }
        } catch (Exception e) {
        }

        // Reached when there is no event link, no end time, a parse failure or a passed end time;
        // only a future end time unblocks the dialog.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this); // View Binding ButterKnife 해제
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The listener is not written to the bundle, so a dialog restored after recreation has a
        // null listener and confirm only dismisses.
        super.onSaveInstanceState(outState);
    }

    /*
     * View Bind
     */

    @OnClick(R.id.close_bt_cancel)
    void cancelDialog() {
        new ClickEvent("Button Click").setLabel("종료팝업/취소").send();
        dismiss(); // 다이얼로그 닫기
    }

    @OnClick(R.id.close_bt_confirm)
    void confirmDialog() {
        new ClickEvent("Button Click").setLabel("종료팝업/확인").send();

        if (listener != null) {
            listener.onConfirm();
        }

        dismiss(); // 다이얼로그 닫기
    }

    @OnClick(R.id.close_iv_image)
    void clickImageBanner() {
        // The target is always the GNB event link, even when the banner image came from the stored
        // file.
        Event event = new Event(ApiWizard.getIntance().getGnbEnvironment().getEventLink());

        EventLauncher.launch(getContext(), event);

        new ClickEvent("Button Click").setLabel("종료팝업/이미지").setParams(EventParamMapper.toParams(event)).send();

        dismiss(); // 다이얼로그 닫기
    }

    /**
     * 앱 종료 다이얼로그를 표시합니다.
     *
     * @param context  컨텍스트
     * @param listener 콜백 핸들러
     * @return 블로킹되지 않은 경우 true
     */
    public static boolean show(Context context, SortClickListener listener) {
        // 다이얼로그 블로킹 처리
        if (!isDialogBlocked(context)) {
            if (context instanceof FragmentActivity) { // FragmentActivity 인 경우에만 수행
                FragmentTransaction fragTr;

                if (((FragmentActivity) context).isFinishing()) { // 액티비티가 종료되었다면 반환
                    return false;
                }

                fragTr = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction(); // 트랜젝션 구성

                // 기존에 팝업이 열려있다면 얻음
                Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(TAG);
                AppCloseDialog dialog;
                // An instance already attached under TAG is reused so a repeated call does not
                // stack a second dialog; it is then not logged again, but its listener is still
                // replaced.
                if (fragment instanceof AppCloseDialog) {
                    dialog = (AppCloseDialog) fragment;
                } else {
                    dialog = null;
                }

                // 열려있는 팝업이 존재하는지 체크
                if (dialog == null) {
                    dialog = new AppCloseDialog();

                    Bundle bundle = new Bundle();
                    dialog.setArguments(bundle);
                    // Neither back nor an outside touch dismisses it; only the three click
                    // handlers close it.
                    dialog.setCancelable(false); // 백버튼으로 취소 안되게
                    dialog.show(fragTr, TAG); // 다이얼로그 add

                    // 로깅
                    ClickLogger mLogger = new ClickLogger("앱 종료 팝업");
                    mLogger.send();
                }

                // 리스너 설정
                dialog.listener = listener;
            }

            // True whenever not blocked, even if context is not a FragmentActivity and nothing was
            // shown.
            return true;
        }
        return false;
    }
}
