package com.renrito;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/** The channel (short-form) home feed, the first page of a review home (ChannelHomeFeedFragment), opened through the review host. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelHomeFeedTest {

    @Test
    public void aMembersReviewHomeListsTheirReviews() throws Exception {
        Activity home = ReviewHostTest.open(ReviewHostTest.intro(true), "{\"type\":7,\"value\":\"4330\",\"option\":{\"mId\":\"m2002\"}}");
        assertNotNull(SetupTest.texts(home), ReviewHostTest.text(home, "예열만 잘 하면"));
    }
}
