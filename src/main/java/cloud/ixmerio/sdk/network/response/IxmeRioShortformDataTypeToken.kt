package cloud.ixmerio.sdk.network.response

import com.google.gson.reflect.TypeToken

/**
 * Named subclass hands Gson the concrete IxmeRioShortformData type for fromJson.
 */
internal class IxmeRioShortformDataTypeToken : TypeToken<IxmeRioShortformData>()
