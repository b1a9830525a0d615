/*
 * Concrete ProductData that stores the id and gives it value equality.
 */
package app.transport;

import androidx.annotation.Nullable;

final class ProductDataImpl extends ProductData {

    private final Integer productId;

    ProductDataImpl(@Nullable Integer productId) {
        this.productId = productId;
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any ProductData through getProductId, and two null ids count as equal.
        if (o instanceof ProductData) {
            ProductData that = (ProductData)o;
            return ((this.productId == null) ? (that.getProductId() == null) : this.productId.equals(that.getProductId()));
        }
        return false;
    }
    @Nullable
    @Override
    public Integer getProductId() {
        return this.productId;
    }
    @Override
    public int hashCode() {
        // e.g. a null id gives 1 * 1000003 ^ 0 = 1000003; otherwise the id's hash is XORed into
        // 1000003.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= ((this.productId == null) ? 0 : this.productId.hashCode());
        return h$;
    }
    @Override
    public String toString() {
        return "ProductData{"
                + "productId=" + this.productId
                + "}";
    }

}
