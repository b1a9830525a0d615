package com.renrito.network.api.data.displaytype;

/** One menu of display type 11, read by Gson; nothing reads its fields. */
public class DisplayType11Menu {
}
