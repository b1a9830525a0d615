/*
 * Makes a span of notice text act on its NotificationLinkBar: a click opens the bar's URL, as a
 * Link event for link type 0 or through StickerSlotHelper.startWeb for type 1, and the span is
 * drawn in a fixed gray without underline.
 */
package com.renrito.manager;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.util4.StickerSlotHelper;

import com.renrito.data.init.NotificationLinkBar;
import com.renrito.network.api.data.category.Link;

import app.event.EventDispatcher;

/**
 * 링크 클릭 동작 담당 {@link ClickableSpan}.
 */
/* package */ final class NoticeLinkSpan extends ClickableSpan {
    /**
     * 이 객체를 사용하는 {@link NoticeLayout}.
     */
    final NoticeLayout layout;

    /**
     * 기반이 되는 {@link NotificationLinkBar}.
     */
    final NotificationLinkBar bar;

    /**
     * 생성자.
     *
     * @param layout 이 객체를 사용하는 {@link NoticeLayout}.
     * @param bar    기반이 되는 {@link NotificationLinkBar}.
     */
    /* package */ NoticeLinkSpan(final NoticeLayout layout, final NotificationLinkBar bar) {
        super();

        this.layout = layout;
        this.bar = bar;
    }

    @Override
    public void onClick(@NonNull final View widget) {
        final NotificationLinkBar bar = this.bar;

        // An empty URL, or any link type other than 0 or 1, makes the click do nothing.
        if (TextUtils.isEmpty(bar.getUrl()) == false) {
            if (bar.getLinkType() == 0) {
                final Link link = new Link();

                link.setMode(0);
                link.setType(9);
                link.setName(bar.getName());
                link.setValueWithTrim(bar.getUrl());
                link.setAnimation(1);

                EventDispatcher.getInstance().doEvent(this.layout.getContext(), link);
            } else if (1 == bar.getLinkType()) {
                StickerSlotHelper.startWeb(this.layout.getContext(), bar.getUrl());
            }
        }
    }

    @Override
    public void updateDrawState(@NonNull final TextPaint state) {
        super.updateDrawState(state);

        state.setColor(Color.parseColor("#666666"));
        state.setUnderlineText(false);

        // Bold is only ever switched on here; a bar that is not bold keeps whatever
        // super.updateDrawState set.
        if (this.bar.isBold()) {
            state.setFakeBoldText(true);
        }
    }
}
