/*
 * Serializes Double as a primitive with the serial name kotlin.Double, passing values straight to
 * the encoder's and decoder's double methods.
 */
package xa

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object B_2 : KSerializer<Double> {
    override val descriptor: SerialDescriptor = C0_2("kotlin.Double", va.d_2.d_3)

    override fun deserialize(decoder: Decoder): Double = decoder.decodeDouble()

    override fun serialize(encoder: Encoder, value: Double) = encoder.encodeDouble(value)
}
