/*
 * Turns a raw ListView click into an adapter row position by subtracting the list's header count,
 * then passes it to the layout's ListListener. Clicks on header rows give a negative index and are
 * dropped, as is any click made while no listener is set.
 */
package com.renrito.mypage.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final ListView listView;
    final MyPageListLayout layout;

    ItemClickListener(MyPageListLayout myPageListLayout, ListView listView) {
        this.layout = myPageListLayout;
        this.listView = listView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Example: with one header, a click at raw position 3 becomes row 2, and a click on the
        // header at position 0 becomes -1 and is ignored.
        int headerViewsCount = position - this.listView.getHeaderViewsCount();
        if (-1 < headerViewsCount && MyPageListLayout.getListener(this.layout) != null) {
            MyPageListLayout.getListener(this.layout).onItemClickListener(adapterView, view, headerViewsCount, id);
        }
    }
}
