package res;

import com.renrito.R;

/** Layout ids of the IxmeRio chat input and poster views, under the names the code uses. */
public final class LayoutResources {
    private LayoutResources() {}

    public static final int view_chat_input = R.layout.view_chat_input;
    public static final int view_poster_image = R.layout.view_poster_image_ixmerio;
}
