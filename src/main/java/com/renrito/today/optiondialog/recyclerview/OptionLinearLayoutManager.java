package com.renrito.today.optiondialog.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class OptionLinearLayoutManager extends LinearLayoutManager {

    public OptionLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Overrides the inherited canScrollVertically() so it always returns false.
     */
    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
