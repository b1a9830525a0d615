package io.resources

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URLConnection

class ResourceLoader {
    fun loadResource(path: String) : InputStream? {
        // Without a class loader, fall back to the system one; a missing resource yields null
        val classLoader = ResourceLoader::class.java.classLoader
            ?: return ClassLoader.getSystemResourceAsStream(path)
        // instrument returns Object, so the cast restores URLConnection; caller closes the
        // returned stream.
        return classLoader.getResource(path)?.let {
            (FirebasePerfUrlConnection.instrument(it.openConnection()) as URLConnection).apply {
                // Reads the resource directly instead of from a connection cache.
                useCaches = false
            }.getInputStream()
        }
    }
}
