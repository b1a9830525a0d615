/*
 * Plain holder for one ordered product. setParams fills the deal id, name, price and quantity, and
 * setCategoryDisp adds the display category as a separate step.
 */
package com.renrito.network.api.data.paymentinfo;

/** One ordered product of a finished order, for the purchase analytics. */
public class OrderInfo {
    private String dealId;
    private String dealName;
    private String price;
    private String qty;
    private String categoryDisp;

    /**
     * Sets all four fields in one call. categoryDisp keeps whatever it held before, which is null
     * until setCategoryDisp is called.
     */
    public void setParams(String dealId, String dealName, String price, String qty) {
        this.dealId = dealId;
        this.dealName = dealName;
        this.price = price;
        this.qty = qty;
    }

    public void setCategoryDisp(String categoryDisp) { this.categoryDisp = categoryDisp; }
    public String getDealId() { return dealId; }
    public String getDealName() { return dealName; }
    public String getPrice() { return price; }
    public String getQty() { return qty; }
    public String getCategoryDisp() { return categoryDisp; }
}
