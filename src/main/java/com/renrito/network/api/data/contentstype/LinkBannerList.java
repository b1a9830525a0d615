package com.renrito.network.api.data.contentstype;

import com.renrito.network.api.data.category.Link;

import java.util.ArrayList;

/** A content block of banner links (the recommended banners of a brand answer). */
public class LinkBannerList {
    private ArrayList<Link> data;

    /** Created empty on first call, so callers can iterate without a null check. */
    public ArrayList<Link> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
