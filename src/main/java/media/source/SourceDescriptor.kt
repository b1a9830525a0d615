/*
 * Bundles a cache source, an optional MIME type and a cache data source.
 */
package media.source

import app.cache.CacheDataSource
import app.cache.CacheSource

data class SourceDescriptor(
    val source: CacheSource,
    val mimeType: String?,
    val dataSource: CacheDataSource
) : ExtendInfo()
