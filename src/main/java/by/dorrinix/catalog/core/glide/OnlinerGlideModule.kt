/*
 * Sets up Glide for the whole app with a memory cache, a disk cache in the app's internal cache
 * directory, and a network loader backed by an OkHttpClient from Koin. The client is resolved
 * lazily on first use, which happens when registerComponents builds the loader factory.
 */
package by.dorrinix.catalog.core.glide

import android.content.Context
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class OnlinerGlideModule : AppGlideModule(), KoinComponent {
    // Resolved from the component's own scope if it has one, otherwise from the root scope
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val okHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get<OkHttpClient>(OkHttpClient::class, null, null)
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 20 * 1024 * 1024 = 20971520 bytes of decoded images kept in memory.
        builder.setMemoryCache(LruResourceCache(20 * 1024 * 1024.toLong()))
        // 100 * 1024 * 1024 = 104857600 bytes on disk.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024.toLong()))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace, unlike append, removes the existing GlideUrl-to-InputStream loaders, so these
        // loads go through the Koin-provided OkHttpClient.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(okHttpClient))
    }
}
