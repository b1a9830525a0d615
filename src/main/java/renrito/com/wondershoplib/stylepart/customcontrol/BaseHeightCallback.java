/*
 * Adapter for ViewUtils.calucateViewSize that drops the measured width and stores the measured
 * height as the view's baseHeight.
 */
package renrito.com.wondershoplib.stylepart.customcontrol;

import webpage.bridge.BiCallback;

final class BaseHeightCallback implements BiCallback<Integer, Integer> {
    final StretchBarView view;

    BaseHeightCallback(StretchBarView view) {
        this.view = view;
    }

    @Override
    public void run(Integer width, Integer height) {
        StretchBarView.setBaseHeight(view, height);
    }
}
