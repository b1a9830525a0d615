package renrito.com.wondershoplib.newstylepart;

import android.view.View;

/**
 * Returning true consumes every long click, so no default long-press action follows.
 */
final class LongClickBlocker implements View.OnLongClickListener {
    LongClickBlocker() {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
