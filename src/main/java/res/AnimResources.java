package res;

import com.renrito.R;

/** Screen transitions of the style web pages. */
public final class AnimResources {
    private AnimResources() {}

    public static final int enter_from_right = R.anim.enter_from_right;
    public static final int exit_to_left = R.anim.exit_to_left;
}
