/*
 * Carries a like result: the count, the isAdded flag and the reviewSeq it applies to. setCount
 * lets a caller adjust the count locally.
 */
package com.renrito.network.api.data.customerreview.detail;

import com.google.gson.annotations.Expose;

public class ReviewLikeData {

    /**
     * count : 1
     * isAdded : true
     * reviewSeq : 1320905854
     */

    @Expose private int count;
    @Expose private boolean isAdded;
    @Expose private Long reviewSeq;

    public int getCount() { return count; }
    public boolean isAdded() { return isAdded; }
    public Long getReviewSeq() { return reviewSeq; }
    public void setCount(int count) { this.count = count; };
}
