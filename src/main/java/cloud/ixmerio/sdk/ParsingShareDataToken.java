/*
 * Subclassing Gson's TypeToken records ParsingShareData as the target type used when
 * deserializing.
 */
package cloud.ixmerio.sdk;

import com.google.gson.reflect.TypeToken;

public final class ParsingShareDataToken extends TypeToken<IxmeRioAppInterface.ParsingShareData>{}
