package com.renrito.gnb.selector.title;

/**
 * Which title-bar button was pressed; set as each button's tag and handed on in bundles.
 */
public enum GnbButtonType {
	Category, Title, Search, Back, Delete
}
