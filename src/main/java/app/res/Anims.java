package app.res;

import com.renrito.R;

/** Screen transitions of the new style web pages. */
public final class Anims {
    private Anims() {}

    public static final int enter_from_right = R.anim.enter_from_right;
    public static final int exit_to_left = R.anim.exit_to_left;
}
