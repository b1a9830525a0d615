package com.renrito.network.api.data.search;

/** One price range setting of a search answer ("price_ranges"), read by Gson; nothing reads its fields. */
public class PriceRange {
}
