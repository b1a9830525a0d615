/*
 * Holds the options for building a content list as public fields with chainable setters, so
 * callers set only what they need and pass the builder to createContentList. FluidContentManager
 * reads object to find the target pager and fragment, then hands the whole builder to that
 * fragment.
 */
package com.renrito.manager;

import androidx.recyclerview.widget.RecyclerView;

public final class ContentListBuilder {
    public int page;
    public boolean anim = false;
    public boolean pullTo = true;

    /**
     * Both position fields stay at -1 until their setters assign them.
     */
    public int fromTop = -1;
    public int listPosition = -1;
    /**
     * Key FluidContentManager uses to resolve the pager and fragment; when it is a Fragment, its
     * arguments also decide whether the progress view is hidden.
     */
    public Object object;
    public String nothingMessage = "";
    public RecyclerView adWonderShoPVideoRecyclerView = null;

    public int additionalTopOffset = 0;
    public boolean useInsert = false;

    public ContentListBuilder page(int page) {
        this.page = page;
        return this;
    }

    public ContentListBuilder anim(boolean anim) {
        return this;
    }

    public ContentListBuilder pullTo(boolean pullTo) {
        this.pullTo = pullTo;
        return this;
    }

    public ContentListBuilder fromTop(int fromTop) {
        this.fromTop = fromTop;
        return this;
    }

    public ContentListBuilder listPosition(int position) {
        this.listPosition = position;
        return this;
    }

    public ContentListBuilder object(Object object) {
        this.object = object;
        return this;
    }

    public ContentListBuilder nothingMessage(String message) {
        this.nothingMessage = message;
        return this;
    }

    public ContentListBuilder setAdWonderShoPVideoRecyclerView(RecyclerView recyclerView) {
        this.adWonderShoPVideoRecyclerView = recyclerView;
        return this;
    }

    public ContentListBuilder additionalTopOffset(int value) {
        this.additionalTopOffset = value;
        return this;
    }

    public ContentListBuilder useInsert(boolean useInsert) {
        this.useInsert = useInsert;
        return this;
    }
}
