package com.renrito.manager;

import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import app.resources.IdRes2;

/**
 * 회사 정보 보기 / 숨기기를 위한 토글 버튼.
 */
/* package */ final class NoticeToggleListener implements View.OnClickListener {
    /**
     * 이 리스너를 사용하는 {@link NoticeLayout}.
     */
    final NoticeLayout layout;

    /**
     * 생성자.
     *
     * @param layout 이 리스너를 사용하는 {@link NoticeLayout}.
     */
    /* package */ NoticeToggleListener(final NoticeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View v) {
        // Cast to ViewGroup below, so the layout must be a ViewGroup.
        final View infoLayout = this.layout.findViewById(IdRes2.tl_companyInfo);
        int beforeHeight = NoticeLayout.NOTICE_TOP_MARGIN_COLOR_DEFAULT;

        {//Transition 생성 및 설정
            //화살표 180도 회전

            Transition transition = new AutoTransition();

            transition.setDuration(600);

            // The transition targets only the arrow view, so other views are excluded from it.
            transition.addTarget(IdRes2.iv_companyInfo_btn);//각각의 Component에 대한 TargetId 설정. (다른 target Event 제외한다)

            // The current visibility decides the direction: collapsing turns the arrow to 0
            // degrees, expanding turns it to 180.
            if (infoLayout.getVisibility() == View.VISIBLE) {
                this.layout.findViewById(IdRes2.iv_companyInfo_btn).animate().rotation(0f).start();
                // beginDelayedTransition must come before the visibility change, or the change is
                // not animated.
                TransitionManager.beginDelayedTransition((ViewGroup) infoLayout, transition);
                infoLayout.setVisibility(View.GONE);
            } else {
                this.layout.findViewById(IdRes2.iv_companyInfo_btn).animate().rotation(180f).start();
                TransitionManager.beginDelayedTransition((ViewGroup) infoLayout, transition);
                infoLayout.setVisibility(View.VISIBLE);
            }
        }

        // Scrolls to the end so the expanded company info comes into view.
        NoticeLayout.scrollToEnd(this.layout, v);
    }
}
