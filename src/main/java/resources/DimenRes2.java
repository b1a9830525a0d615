package resources;

import com.renrito.R;

/** Dimensions of the app's layouts, under the names the code uses. */
public final class DimenRes2 {
    private DimenRes2() {}

    public static final int NOTICE_LAYOUT_COMPANY_INFO_FONT_SIZE = R.dimen.notice_layout_company_info_font_size;
}
