/*
 * Handles the back-to-top button: it smooth-scrolls the list to row 0 and hides the button, first
 * jumping to row 3 when the list is scrolled further down.
 */
package com.renrito.mypage.common;

import android.view.View;

import com.renrito.R;

final class TopButtonClickListener implements View.OnClickListener {
    final MyPageListLayout layout;

    TopButtonClickListener(MyPageListLayout myPageListLayout) {
        this.layout = myPageListLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.btn_top) {
            // The jump keeps the smooth scroll to a few rows however far down the list is.
            if (3 < MyPageListLayout.getListView(this.layout).getFirstVisiblePosition()) {
                MyPageListLayout.getListView(this.layout).setSelection(3);
            }
            MyPageListLayout.getListView(this.layout).smoothScrollToPosition(0);
            MyPageListLayout.getTopButton(this.layout).setVisibility(View.GONE);
        }
    }
}
