package actions;

import renrito.com.wondershoplib.data.StyleSchemeData;
import renrito.com.wondershoplib.newstylepart.BottomLoadingBar;
import renrito.com.wondershoplib.newstylepart.NewPrireDorFragment;
import renrito.com.wondershoplib.newstylepart.NewStyleScrollView;
import renrito.com.wondershoplib.stylepart.network.packet.DO_LIKE_PRODUCT_ACK;
import webpage.bridge.BiCallback;

/**
 * The new style page's callbacks: the like answer of the product (0) or the store (1), a touch on
 * the scroll view (2, shows the up mark) and the end of the loading animation (3).
 */
public final class FragmentAction implements BiCallback<DO_LIKE_PRODUCT_ACK, StyleSchemeData.Wish>,
        NewStyleScrollView.TouchDownListener, BottomLoadingBar.OnCompleteListener2 {
    private final NewPrireDorFragment fragment;
    private final int mode;

    public FragmentAction(NewPrireDorFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run(DO_LIKE_PRODUCT_ACK ack, StyleSchemeData.Wish wish) {
        if (mode == 0) {
            NewPrireDorFragment.onProductLikeResult(fragment, ack, wish);
        } else {
            NewPrireDorFragment.onStoreLikeResult(fragment, ack, wish);
        }
    }

    @Override
    public void onTouchDown() {
        NewPrireDorFragment.showUpMarkIfFullOpen(fragment);
    }

    @Override
    public void onCompleteAnimation() {
        NewPrireDorFragment.runUiTask(fragment);
    }
}
