/*
 * Warns with a toast once the suggestion text reaches 1000 characters, re-reading the field
 * through Act_Suggest.getContentView after every change.
 */
package com.renrito.setup;

import android.text.Editable;
import android.text.TextWatcher;

import toast.IconToastUtil;

final class ContentLengthWatcher implements TextWatcher {

    final Act_Suggest activity;

    ContentLengthWatcher(Act_Suggest act_Suggest) {
        this.activity = act_Suggest;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For example, typing the 1000th character gives 1000 > 999 and shows the toast. The toast
        // repeats on every later change while the length stays at 1000 or more, and the text
        // itself is not cut.
        if (Act_Suggest.getContentView(activity).getText().toString().length() > 999) {
            IconToastUtil.showToast(activity, "최대 1000자까지만 쓰실 수 있습니다."
                    , Boolean.TRUE);
        }
    }
}
