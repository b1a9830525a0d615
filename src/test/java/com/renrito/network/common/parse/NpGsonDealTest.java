/*
 * Checks that NpGson's Deal deserializer maps the NP JSON keys onto Deal fields when an NpBestList
 * is read. One JSON string fills the pagination and one deal, including a nested link and label
 * list. A truncated string must give null instead of throwing.
 */
package com.renrito.network.common.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.renrito.data.Deal;
import com.renrito.network.api.data.bestlist.NpBestList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** NP deal lists are read through NpGson, whose deal deserializer maps the NP keys onto Deal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NpGsonDealTest {
    @Test
    public void npDealKeysFillTheDealsOfAList() {
        // NP keys map as dispNm to dealName, discountRate to dcRate and labelList[].labelNm to the
        // labels' name; salePrice and link keep their names.
        NpBestList list = NpGson.INSTANCE.fromJson("{\"pagination\":{\"page\":2,\"totalCount\":41,\"totalPage\":3},"
                + "\"dealList\":[{\"dispNm\":\"Rice 10kg\",\"salePrice\":31900,\"discountRate\":12,"
                + "\"link\":{\"type\":\"DEAL\",\"value\":\"7001\"},\"labelList\":[{\"labelNm\":\"Free shipping\"}]}]}",
                NpBestList.class);

        assertEquals(2, list.getPagination().getPage());
        Deal deal = list.getDealList().get(0);
        assertEquals("Rice 10kg", deal.getDealName());
        // The sale price is a boxed Long and the rate a boxed Integer, so the expected values are
        // boxed to match.
        assertEquals(Long.valueOf(31900), deal.getSalePrice());
        assertEquals(Integer.valueOf(12), deal.getDcRate());
        assertEquals("7001", deal.getLink().getValue());
        assertEquals("Free shipping", deal.getLabels().get(0).getName());
        // The input stops inside a string, and fromJson answers null for it instead of an
        // exception.
        assertNull(NpGson.INSTANCE.fromJson("{\"dealList\":[{\"dispNm\":", NpBestList.class));
    }
}
