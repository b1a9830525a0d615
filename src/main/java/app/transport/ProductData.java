/*
 * Value type holding an optional product id; withProductId creates the ProductDataImpl
 * implementation.
 */
package app.transport;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ProductData {
    public static ProductData withProductId(@Nullable final Integer productId) {
        return new ProductDataImpl(productId);
    }

    @Nullable
    public abstract Integer getProductId();

}
