/*
 * Extends the content-list view contract with access to a FluidRecyclerLayout per key, redeclaring
 * the list, progress and list-control methods it inherits.
 */
package com.renrito.manager;

import android.view.View;

import com.renrito.fluidlist.layout.FluidRecyclerLayout;
import fluid.list.FluidListControl;

public interface RecyclerContentListFragment extends ContentListView {
    FluidRecyclerLayout getFluidRecyclerLayout(Object object);

    @Override
    FluidListControl getFluidListControl(Object object);

    @Override
    void createContentList(ContentListBuilder builder);

    @Override
    void clearList(boolean clearPosition, Object object);

    @Override
    View getProgress(Object object);

}
