package webpage.bridge;

import renrito.com.wondershoplib.data.StyleSchemeData;
import renrito.com.wondershoplib.stylepart.network.packet.DO_LIKE_PRODUCT_ACK;

/**
 * Receives the answer of a like (wish) request with the wish it was sent for.
 */
public interface WishResultCallback extends BiCallback<DO_LIKE_PRODUCT_ACK, StyleSchemeData.Wish> {
}
