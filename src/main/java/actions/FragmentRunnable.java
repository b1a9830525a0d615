package actions;

import renrito.com.wondershoplib.newstylepart.NewPrireDorFragment;

/**
 * The new style page's delayed UI steps: 0 updates the product page's navigation buttons, 1 turns
 * the scroll bars back on, 2 fades the up mark out, 3 hides the loading bar.
 */
public final class FragmentRunnable implements Runnable {
    private final NewPrireDorFragment fragment;
    private final int mode;

    public FragmentRunnable(NewPrireDorFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                NewPrireDorFragment.updateProductNavigation(fragment);
                break;
            case 1:
                NewPrireDorFragment.enableScrollBars(fragment);
                break;
            case 2:
                NewPrireDorFragment.fadeOutUpMark(fragment);
                break;
            default:
                NewPrireDorFragment.hideLoadingBar(fragment);
                break;
        }
    }
}
