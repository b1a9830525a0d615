/*
 * A plain holder of one product's values for a commerce event. Each text field has its own getter
 * and most have a setter, while mode and depth are written together through setModeDepth. Amounts
 * stay strings, so code that needs numbers has to parse them, for example with TextUtils2's
 * parsers, which give 0 for null or non-numeric text.
 */
package app.text;

/**
 * One product of a Branch commerce event (deal detail, search, cart, purchase). Prices and counts
 * are kept as the text the pages hand over; mode and depth give the category code.
 */
public class ProductItem {
    /**
     * Every text field starts as null, and its getter returns null until a value is set.
     */
    private String id;
    private String name;
    private String category;
    private String keyword;
    private String count;
    private String totolPrice;
    private String shipPrice;
    private String disCount;
    private String wpoint;
    private String couponId;
    private String cardDiscountPrice;
    private String totShipDiscount;
    private String pgPaymentPrice;
    private String paymentPrice;
    /**
     * Both start at 0 and change only through setModeDepth, so a product that never got a category
     * code reports mode 0 and depth 0.
     */
    private int mode;
    private int depth;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getKeyword() { return keyword; }
    public String getCount() { return count; }
    public void setCount(String count) { this.count = count; }
    public String getTotolPrice() { return totolPrice; }
    public void setTotolPrice(String totolPrice) { this.totolPrice = totolPrice; }
    public String getShipPrice() { return shipPrice; }
    public void setShipPrice(String shipPrice) { this.shipPrice = shipPrice; }
    public String getDisCount() { return disCount; }
    public void setDisCount(String disCount) { this.disCount = disCount; }
    public String getWpoint() { return wpoint; }
    public void setWpoint(String wpoint) { this.wpoint = wpoint; }
    public String getCouponId() { return couponId; }
    public void setCouponId(String couponId) { this.couponId = couponId; }
    public String getCardDiscountPrice() { return cardDiscountPrice; }
    public void setCardDiscountPrice(String cardDiscountPrice) { this.cardDiscountPrice = cardDiscountPrice; }
    public String getTotShipDiscount() { return totShipDiscount; }
    public void setTotShipDiscount(String totShipDiscount) { this.totShipDiscount = totShipDiscount; }
    public String getPgPaymentPrice() { return pgPaymentPrice; }
    public void setPgPaymentPrice(String pgPaymentPrice) { this.pgPaymentPrice = pgPaymentPrice; }
    public String getPaymentPrice() { return paymentPrice; }
    public void setPaymentPrice(String paymentPrice) { this.paymentPrice = paymentPrice; }
    public int getMode() { return mode; }
    public int getDepth() { return depth; }

    /**
     * Takes both halves of the category code in one call. Neither value has a setter of its own,
     * so they cannot be updated separately.
     */
    public void setModeDepth(int mode, int depth) {
        this.mode = mode;
        this.depth = depth;
    }
}
