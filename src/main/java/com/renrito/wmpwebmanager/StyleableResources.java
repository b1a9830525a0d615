package com.renrito.wmpwebmanager;

/**
 * Styleable attributes of the web manager's views, under the names the code uses.
 */
public final class StyleableResources {
    private StyleableResources() {}

    public static final int[] CommonTitleView = R.styleable.CommonTitleView;
    public static final int CommonTitleView_leftButtonStyle = R.styleable.CommonTitleView_leftButtonStyle;
    public static final int CommonTitleView_rightButtonStyle = R.styleable.CommonTitleView_rightButtonStyle;
    public static final int CommonTitleView_titleText = R.styleable.CommonTitleView_titleText;
}
