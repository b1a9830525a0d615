/*
 * Reads a version header from a stream, then parses the rest as a BuiltinsPackage only if that
 * version is compatible, closing the stream either way.
 */
package builtins.version

import builtins.proto.BuiltinsPackage
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite
import java.io.InputStream

fun InputStream.readBuiltinsPackageFragment(): Pair<BuiltinsPackage?, BinaryVersion> {

    return use { stream ->
        val version = BinaryVersion.readFrom(stream)
        val proto = if (version.isCompatible()) {
            val registry = ExtensionRegistryLite.newInstance().apply {
                BuiltinsRegistry.registerAllExtensions(this)
            }

            // Parsing starts right after the header bytes that readFrom consumed.
            BuiltinsPackage.parseFrom(stream, registry)
        } else null

        proto to version
    }
}
