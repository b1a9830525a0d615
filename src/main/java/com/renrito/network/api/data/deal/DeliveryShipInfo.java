package com.renrito.network.api.data.deal;

/** A deal's "delivery_ship_info", read by Gson; nothing reads its fields. */
public class DeliveryShipInfo {
}
