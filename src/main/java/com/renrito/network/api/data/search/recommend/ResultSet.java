/*
 * Two titled deal lists for recommendations, past purchases and items bought together, with each
 * title paired with its list.
 */
package com.renrito.network.api.data.search.recommend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.data.DealData;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles are mapped from JSON keys, while the two deal lists carry no annotations and start
 * empty.
 */
public class ResultSet {

    /**
     * 구매이력리스트 title
     */
    @SerializedName("purchase_title")
    @Expose
    private String purchaseTitle;
    /**
     * 구매이력리스트
     */
    private List<DealData> purchaseDeals = new ArrayList<DealData>();
    /**
     * 같이산 리스트 title
     */
    @SerializedName("together_title")
    @Expose
    private String togetherTitle;
    /**
     * 같이산 리스트
     */
    private List<DealData> togetherDeals = new ArrayList<DealData>();

    public String getPurchaseTitle() {
        return purchaseTitle;
    }

    /**
     * @return purchaseDeals
     */
    public List<DealData> getPurchaseDeals() {
        // Returns the live list itself, not a copy; the same applies to getTogetherDeals.
        return purchaseDeals;
    }

    public String getTogetherTitle() {
        return togetherTitle;
    }

    /**
     * @return togetherDeals
     */
    public List<DealData> getTogetherDeals() {
        return togetherDeals;
    }

}
