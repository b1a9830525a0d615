/*
 * Checks that AdBannerItem.createAdBannerItem turns a banner JSON string into a playable item and
 * returns null for empty or malformed JSON. It also checks that TargetBrandAdBannerItem's factory
 * reads flat url and thumbnailUrl fields when the JSON has no creative object. Each test builds
 * items straight from literal JSON, with Robolectric supplying the Android classes the items use.
 */
package com.renrito.videoplayer.data;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Ad banner video items: parsing the banner JSON a list cell hands over, and the target-brand flat fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdBannerItemTest {

    @Test
    public void parsesTheCreativeAndRefusesEmptyOrBrokenJson() {
        // The first argument comes back unchanged as mPosition, so the caller's list position
        // survives parsing.
        AdBannerItem item = AdBannerItem.createAdBannerItem(3, "user", "pc",
                "{\"creative\":{\"url\":\"http://127.0.0.1/video/ad_banner.mp4\",\"thumbnail\":\"t.png\"}}");
        assertEquals("http://127.0.0.1/video/ad_banner.mp4", item.getVideoUri().toString());
        assertEquals("t.png", item.getCoverImageUrl());
        assertEquals(3, item.mPosition);
        // The empty string and the unparsable one both give null rather than an exception.
        assertNull(AdBannerItem.createAdBannerItem(0, "user", "pc", ""));
        assertNull(AdBannerItem.createAdBannerItem(0, "user", "pc", "{broken"));
    }

    @Test
    public void targetBrandFlatFieldsFillAMissingCreative() {
        // Called through the subclass, whose flat url and thumbnailUrl fields supply the video URI
        // and cover that a creative object would otherwise give.
        AdBannerItem item = TargetBrandAdBannerItem.createAdBannerItem(1, "user", "pc",
                "{\"url\":\"http://127.0.0.1/v.mp4\",\"thumbnailUrl\":\"cover.png\"}");
        assertEquals("http://127.0.0.1/v.mp4", item.getVideoUri().toString());
        assertEquals("cover.png", item.getCoverImageUrl());
    }
}
