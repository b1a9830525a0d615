package com.renrito.network.api.data.deal;

/** One entry of an option list map's "option_list_image", read by Gson; nothing reads its fields. */
public class OptionListImage {
}
