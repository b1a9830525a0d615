/*
 * Builds a GPU image filter from a pass-through vertex shader and a fragment shader that tone-maps
 * each pixel through five lookup textures. The constructor decodes those textures from drawables,
 * and the shader reads them in a fixed order: curves, luminance overlay, vignette, blowout and a
 * final color map. Between the lookups it mixes in a saturation boost and a distance-from-centre
 * weight.
 */
package filters

import android.content.Context
import android.graphics.BitmapFactory
import app.resources4.DrawableIds
import gpu.GlFilter

/**
 * The vertex shader passes aPosition through unchanged and hands aTextureCoord.xy to the fragment
 * stage as textureCoordinate.
 */
class EarlyBirdFilter(context: Context) : GlFilter(
    "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 textureCoordinate;\nvoid main() {\ngl_Position = aPosition;\ntextureCoordinate = aTextureCoord.xy;\n}\n",
    SHADER
) {
    // Lookup textures bound to inputImageTexture2..6 of the fragment shader
    init {
        // All five decodes run synchronously in the constructor, so creating this filter loads
        // every bitmap up front. BitmapFactory.decodeResource returns null for a resource it
        // cannot decode.
        inputBitmap2 = BitmapFactory.decodeResource(context.resources, DrawableIds.earlybird_curves)
        inputBitmap3 = BitmapFactory.decodeResource(context.resources, DrawableIds.earlybird_overlay_map)
        inputBitmap4 = BitmapFactory.decodeResource(context.resources, DrawableIds.vignette_map)
        inputBitmap5 = BitmapFactory.decodeResource(context.resources, DrawableIds.earlybird_blowout)
        inputBitmap6 = BitmapFactory.decodeResource(context.resources, DrawableIds.earlybird_map)
    }

    companion object {
        /**
         * Each channel first goes through the curves strip at row 0.5. Its luminance, with weights
         * 0.3, 0.59 and 0.11, picks an overlay colour, which is blended 50/50 with the curved
         * colour and multiplied by the saturate matrix. d is the squared distance from the centre
         * in −1..1 coordinates: 0 at the centre, 1 at an edge midpoint, 2 at a corner. The
         * vignette lookup uses x=d and y=channel. The weight smoothstep(0,1.25,pow(d,1.35)/1.65)
         * is 0 at the centre, which keeps the blowout colour, about 0.48 at d=1, and 1 at the
         * corners, which keeps the vignetted colour. Alpha is always 1.
         */
        const val SHADER = "\n precision lowp float;\n \n varying highp vec2 textureCoordinate;\n \n uniform sampler2D inputImageTexture;\n uniform sampler2D inputImageTexture2; //earlyBirdCurves\n uniform sampler2D inputImageTexture3; //earlyBirdOverlay\n uniform sampler2D inputImageTexture4; //vig\n uniform sampler2D inputImageTexture5; //earlyBirdBlowout\n uniform sampler2D inputImageTexture6; //earlyBirdMap\n \n const mat3 saturate = mat3(\n                            1.210300,\n                            -0.089700,\n                            -0.091000,\n                            -0.176100,\n                            1.123900,\n                            -0.177400,\n                            -0.034200,\n                            -0.034200,\n                            1.265800);\n const vec3 rgbPrime = vec3(0.25098, 0.14640522, 0.0); \n const vec3 desaturate = vec3(.3, .59, .11);\n \n void main()\n {\n     \n     vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n     \n     \n     vec2 lookup;    \n     lookup.y = 0.5;\n     \n     lookup.x = texel.r;\n     texel.r = texture2D(inputImageTexture2, lookup).r;\n     \n     lookup.x = texel.g;\n     texel.g = texture2D(inputImageTexture2, lookup).g;\n     \n     lookup.x = texel.b;\n     texel.b = texture2D(inputImageTexture2, lookup).b;\n     \n     float desaturatedColor;\n     vec3 result;\n     desaturatedColor = dot(desaturate, texel);\n     \n     \n     lookup.x = desaturatedColor;\n     result.r = texture2D(inputImageTexture3, lookup).r;\n     lookup.x = desaturatedColor;\n     result.g = texture2D(inputImageTexture3, lookup).g;\n     lookup.x = desaturatedColor;\n     result.b = texture2D(inputImageTexture3, lookup).b;\n     \n     texel = saturate * mix(texel, result, .5);\n     \n     vec2 tc = (2.0 * textureCoordinate) - 1.0;\n     float d = dot(tc, tc);\n     \n     vec3 sampled;\n     lookup.y = .5;\n     \n     /*\n      lookup.x = texel.r;\n      sampled.r = texture2D(inputImageTexture4, lookup).r;\n      \n      lookup.x = texel.g;\n      sampled.g = texture2D(inputImageTexture4, lookup).g;\n      \n      lookup.x = texel.b;\n      sampled.b = texture2D(inputImageTexture4, lookup).b;\n      \n      float value = smoothstep(0.0, 1.25, pow(d, 1.35)/1.65);\n      texel = mix(texel, sampled, value);\n      */\n     \n     //---\n     \n     lookup = vec2(d, texel.r);\n     texel.r = texture2D(inputImageTexture4, lookup).r;\n     lookup.y = texel.g;\n     texel.g = texture2D(inputImageTexture4, lookup).g;\n     lookup.y = texel.b;\n     texel.b\t= texture2D(inputImageTexture4, lookup).b;\n     float value = smoothstep(0.0, 1.25, pow(d, 1.35)/1.65);\n     \n     //---\n     \n     lookup.x = texel.r;\n     sampled.r = texture2D(inputImageTexture5, lookup).r;\n     lookup.x = texel.g;\n     sampled.g = texture2D(inputImageTexture5, lookup).g;\n     lookup.x = texel.b;\n     sampled.b = texture2D(inputImageTexture5, lookup).b;\n     texel = mix(sampled, texel, value);\n     \n     \n     lookup.x = texel.r;\n     texel.r = texture2D(inputImageTexture6, lookup).r;\n     lookup.x = texel.g;\n     texel.g = texture2D(inputImageTexture6, lookup).g;\n     lookup.x = texel.b;\n     texel.b = texture2D(inputImageTexture6, lookup).b;\n     \n     gl_FragColor = vec4(texel, 1.0);\n }\n"
    }
}
