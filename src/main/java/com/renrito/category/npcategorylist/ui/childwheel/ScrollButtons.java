package com.renrito.category.npcategorylist.ui.childwheel;

/**
 * The scroll buttons above and below a WheelPicker. The picker tells its listener whether there is
 * more to scroll towards the top and towards the bottom, and the screen shows or hides each button.
 */
public final class ScrollButtons {

    public interface ScrollButtonListener {
        void onVisibleTopButton(boolean visible);

        void onVisibleBottomButton(boolean visible);
    }

    private ScrollButtons() {
    }
}
