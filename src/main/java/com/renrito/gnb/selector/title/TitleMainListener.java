package com.renrito.gnb.selector.title;

/**
 * Receives the button pressed in the main title bar.
 */
public interface TitleMainListener {
	void onMainButtonClick(GnbButtonType type);
}
