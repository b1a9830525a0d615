/*
 * Collects small stateless helpers in one object. These cover Compose composer steps (setting node
 * properties, opening replaceable groups, reading composition locals and remembered slots), string
 * building, tagging a protobuf field descriptor and reading a flag. Several composer helpers open
 * a replaceable group and leave it open, so the caller is responsible for closing it. The
 * file-level suppression lets this file compile references that would otherwise be invisible to
 * it. The object also acts as a ScheduleCallback whose callback does nothing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.category.util

import android.net.Uri
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.tracking.AdLogSenderImpl
import app.tracking.TabInfo2
import app.transport.ScheduleCallback
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import config.Flags
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import resources.WidgetSyncRepository

object UiHelper : ScheduleCallback {
    internal fun initUpdater(
        companion: ComposeUiNode.Companion,
        composer: Composer,
        policy: MeasurePolicy,
        densityComposer: Composer,
        density: Density,
        directionComposer: Composer,
        direction: LayoutDirection,
        configurationComposer: Composer,
        configuration: ViewConfiguration,
        reusingComposer: Composer,
        updaterComposer: Composer
    ): SkippableUpdater<ComposeUiNode> {
        // Each property is written through Updater.set, which applies the setter when the node is
        // new or the value has changed. The measure policy, density, layout direction and view
        // configuration are each written through their own composer argument.
        Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
        Updater<ComposeUiNode>(densityComposer).set(density, companion.SetDensity)
        Updater<ComposeUiNode>(directionComposer).set(direction, companion.SetLayoutDirection)
        Updater<ComposeUiNode>(configurationComposer).set(configuration, companion.SetViewConfiguration)
        // Reuse is enabled only after all four properties are written. The returned
        // SkippableUpdater wraps a separate composer.
        reusingComposer.enableReusing()
        return SkippableUpdater(updaterComposer)
    }

    fun setInspectorName(
        info: InspectorInfo?,
        paramName: String,
        inspectorName: String
    ): ValueElementSequence {
        // Throws NullPointerException naming paramName when info is null, so the non-null
        // assertion on the next line never sees null.
        Intrinsics.checkNotNullParameter(info, paramName)
        info!!.name = inspectorName
        return info.properties
    }

    fun rangeIterator(first: Int, last: Int): IntIterator {
        // Both ends are inclusive: (1, 3) yields 1, 2, 3, and first greater than last yields
        // nothing.
        return IntRange(first, last).iterator()
    }

    fun appendStringString(sb: StringBuilder, a: String, b: String): String {
        sb.append(a)
        sb.append(b)
        // Returns the whole builder contents, not just the two appended parts. For example, a
        // builder holding "x" with "y" and "z" returns "xyz", and the builder keeps it.
        return sb.toString()
    }

    internal fun invokeUpdaterBlock(
        a: Int,
        value: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit,
        comp: SkippableUpdater<ComposeUiNode>,
        composer2: Composer,
        startRestart: Int
    ) {
        value.invoke(comp, composer2, a)
        // The block runs first with a as its int argument. The group keyed by startRestart is then
        // opened and left open.
        composer2.startReplaceableGroup(startRestart)
    }

    fun invokeWithTrace(
        a: Int,
        block: (Composer, Int) -> Unit,
        composer: Composer
    ): Boolean {
        block.invoke(composer, a)
        // The result reports only whether a trace is in progress after the block runs, not
        // anything about the block itself.
        if (isTraceInProgress()) {
            return true
        }
        return false
    }

    internal fun rememberCoroutineScopeCanceller(
        coroutineScope: CoroutineScope,
        composer: Composer
    ): CompositionScopedCoroutineScopeCanceller {
        val canceller = CompositionScopedCoroutineScopeCanceller(coroutineScope)
        // Stores the new canceller in the remembered-value slot where the composer is currently
        // positioned, then returns that same instance.
        composer.updateRememberedValue(canceller)
        return canceller
    }

    fun withProtoTag(
        protoTag: Int,
        builder: FieldDescriptor.Builder
    ): FieldDescriptor {
        // Attaches an AtProtobuf property carrying protoTag to the field descriptor, then builds
        // the descriptor.
        return builder
            .withProperty(AtProtobuf.builder().tag(protoTag).build()).build()
    }

    fun getBooleanAt(values: Flags.Values, index: Int, message: String): Boolean {
        val value = values.get(index)
        // Throws NullPointerException with the given message if the flag value at index is null.
        Intrinsics.checkNotNullExpressionValue(value, message)
        return value
    }

    fun concatStrings(a: String, b: String): String {
        return a + b
    }

    @OptIn(InternalComposeApi::class)
    fun consumeDensity(composer: Composer, groupKey: Int): Density {
        // LocalDensity is read inside the newly opened group, and the group stays open.
        composer.startReplaceableGroup(groupKey)
        val density = composer.consume(LocalDensity)
        return density
    }

    fun lerp(a: Float, b: Float, c: Float, d: Float): Float {
        // For example, lerp(5f, 1f, 0.5f, 2f) = (5 - 1) * 0.5 + 2 = 4.
        return (a - b) * c + d
    }

    fun appendIntString(sb: StringBuilder, a: Int, b: String): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    @Composable
    fun rememberBoxPolicy(
        boxAlignment: Alignment.Companion,
        propagateMinConstraints: Boolean,
        group: Composer,
        changed: Int,
        groupKey: Int
    ): MeasurePolicy {
        // The alignment always comes from boxAlignment.TopStart, and changed is not used. The
        // group is opened only after the policy is obtained.
        val policy = rememberBoxMeasurePolicy(boxAlignment.TopStart, propagateMinConstraints)
        group.startReplaceableGroup(groupKey)
        return policy
    }

    fun concatThreeStrings(a: String, b: String, c: String): String {
        return a + b + c
    }

    fun intToString(a: Int): String {
        // For example, 5 becomes "5". ClickHandler uses this for the 1-based slot label.
        return "" + a
    }

    fun appendBooleanString(sb: StringBuilder, a: Boolean, b: String): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    fun newBuilderWithTwo(a: String, b: String): StringBuilder {
        return StringBuilder().append(a).append(b)
    }

    fun rememberedValueAt(composer: Composer, groupKey: Int, innerGroupKey: Int): Any? {
        composer.startReplaceableGroup(groupKey)
        composer.startReplaceableGroup(innerGroupKey)
        // Reads the next slot inside two nested groups that stay open. If nothing has been
        // remembered there yet, Compose returns its empty sentinel.
        val nextSlot = composer.rememberedValue()
        return nextSlot
    }

    fun buildThreeStrings(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    fun appendIntString(a: String, b: Int): String {
        return StringBuilder(a).append(b).toString()
    }

    fun startReplaceableGroupFor(
        modifier: Modifier?,
        paramName: String,
        composer: Composer,
        value: Int
    ): Boolean {
        // Fails with paramName if modifier is null, before the group is opened. The result is only
        // the trace flag.
        Intrinsics.checkNotNullParameter(modifier, paramName)
        composer.startReplaceableGroup(value)
        if (isTraceInProgress()) {
            return true
        }
        return false
    }

    fun appendUri(a: String, uri: Uri?): String {
        // A null uri is appended as the text null, so ("u=", null) gives "u=null".
        return StringBuilder(a).append(uri).toString()
    }

    fun appendFloatChar(sb: StringBuilder, a: Float, b: Char): String {
        sb.append(a)
        sb.append(b)
        // For example, 1.5f and ',' give "1.5," added to the existing builder contents.
        return sb.toString()
    }

    fun buildWithRepoAndString(a: String, b: WidgetSyncRepository, c: String): StringBuilder {
        // The repository is appended through its toString.
        return StringBuilder(a).append(b).append(c)
    }

    fun buildWithIntAndString(a: String, b: Int, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    fun getWPickTabName2(sender: AdLogSenderImpl): String {
        // The current tab name from the TabInfo2 singleton is passed through the sender's
        // getBlankless.
        return sender.getBlankless(TabInfo2.getInstance().wPickTabName)
    }

    fun appendLongString(sb: StringBuilder, a: Long, b: String): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    fun appendBooleanChar(sb: StringBuilder, a: Boolean, b: Char): String {
        sb.append(a)
        sb.append(b)
        // For example, true and ';' append "true;".
        return sb.toString()
    }

    /**
     * Any exception delivered here is ignored.
     */
    override fun onSchedule(e: Exception?) {
    }
}
