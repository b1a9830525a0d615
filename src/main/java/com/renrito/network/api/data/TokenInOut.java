package com.renrito.network.api.data;

/** The answer to registering or removing the push token, read by Gson; nothing reads its fields. */
public class TokenInOut {
}
