package com.renrito.network.api.data.search;

/** One same-day delivery setting of a search answer ("today_ships"), read by Gson; nothing reads its fields. */
public class TodayShip {
}
