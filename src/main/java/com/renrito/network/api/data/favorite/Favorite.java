package com.renrito.network.api.data.favorite;

/** The answer to adding or removing a wished deal, read by Gson; nothing reads its fields. */
public class Favorite {
}
