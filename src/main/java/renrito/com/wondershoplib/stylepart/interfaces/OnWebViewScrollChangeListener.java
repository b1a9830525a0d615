package renrito.com.wondershoplib.stylepart.interfaces;

/**
 * Told by a style page web view how far it is pulled towards the other page, and when it settles
 * on the top or the bottom page.
 */
public interface OnWebViewScrollChangeListener {
    void getTranslationYRatio(float rate);

    void setTranslationY(float translationY);

    void setPageToTop();

    void setPageToBottom();
}
