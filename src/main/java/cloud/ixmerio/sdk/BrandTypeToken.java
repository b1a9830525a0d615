package cloud.ixmerio.sdk;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps the generic argument at run time so Gson can build a IxmeRioPlayerBrand.
 */
public final class BrandTypeToken extends TypeToken<IxmeRioPlayerBrand> {}
