package com.renrito.network.api.data.wpick;

/**
 * Common type of the entries of a WPick list (PersonalDeal, WPickListData, WPickPromotionBanner);
 * the screens tell them apart by class.
 */
public class WPickBaseType {
}
