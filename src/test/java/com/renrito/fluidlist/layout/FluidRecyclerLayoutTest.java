/*
 * Checks that a FluidRecyclerLayout, given a FluidListControl holding one 20-row text cell, binds
 * rows from the cell's list and, once scrolled to the end, asks its next-request listener for the
 * following page. The layout is never attached to a window, so the test measures and lays it out
 * by hand, both before reading rows and after scrolling.
 */
package com.renrito.fluidlist.layout;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import adapter.FluidRecyclerAdapter;
import app.cell.StickyCellAdapter;
import fluid.list.FluidListControl;
import fluid.list.HeaderFooterManager;

import static org.junit.Assert.assertEquals;

/** FluidList: a FluidRecyclerLayout binds its cells' items and asks for the next page when scrolled near the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FluidRecyclerLayoutTest {

    /** One text row per item, as the app's list cells bind their data. */
    static final class TextCell extends StickyCellAdapter {
        /**
         * Paging state is one page holding all the items, currently page 1 of 3, so the next page
         * the list can ask for is 2.
         */
        TextCell(Context context, List<String> items) {
            super(context);
            setList(items);
            setCountPerPage(items.size());
            setCurrentPage(1);
            setTotalPage(3);
        }

        /**
         * The inflated row serves as its own holder, and setViewInfo looks up text1, the text view
         * of simple_list_item_1.
         */
        @Override public View createViewHolder(View view, int index) { return view; }
        @Override public View inflateLayout(LayoutInflater inflater, ViewGroup parent) { return null; }
        @Override public int inflateLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public Object setCellType() { return null; }
        @Override public void setStickyViewInfo(View v, Object data, int rowIndex, int offset) { }
        /**
         * Offset is used as the index into the cell's list, so row 0 shows "item 0".
         */
        @Override public void setViewInfo(View v, Object data, int rowIndex, int offset) {
            ((TextView) v.findViewById(android.R.id.text1)).setText((String) getList().get(offset));
        }
    }

    @Test
    public void bindsItemsAndRequestsTheNextPageOnScroll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FluidRecyclerLayout fluidList = new FluidRecyclerLayout(activity);
        fluidList.initListView(null);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) items.add("item " + i);
        FluidListControl control = new FluidListControl();
        control.addListCell(new TextCell(activity, items));
        fluidList.setListControl(control);
        fluidList.createFluidList();
        List<Integer> requestedPages = new ArrayList<>();
        fluidList.setOnNextRequestListener((key, page) -> requestedPages.add(page));
        RecyclerView list = fluidList.getListView();
        // The adapter reads the same control through a HeaderFooterManager, and with one cell of
        // 20 items it reports 20 items.
        list.setAdapter(new FluidRecyclerAdapter(new HeaderFooterManager(activity, control)));
        layout(fluidList);

        assertEquals("item 0", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(20, list.getAdapter().getItemCount());

        // 10000 px is far more than 20 rows fill, so this reaches the end of the list, and the
        // second layout runs before the requests are checked.
        list.scrollBy(0, 10000);
        layout(fluidList);
        // Exactly one request is expected, not one per layout pass.
        assertEquals(List.of(2), requestedPages);
    }

    /**
     * A fixed, exact 480 by 600 size, since no window measures or lays out this view.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 600);
    }
}
