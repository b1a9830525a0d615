package com.renrito.network.api.data.brandbooth;

/** One brand of the brand booth list ("brand_id", "brand_name"). */
public class BrandListData {
    private int brandId;
    private String brandName = "";

    public void setBrandId(int brandId) { this.brandId = brandId; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
}
