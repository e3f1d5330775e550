package by.dorrinix.catalog.core.glide

import android.content.Context
import cache.DiskCacheFactory
import cache.LruMemoryCache
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import di.DependencyContainer
import di.ScopedDependencyContainer
import imaging.ImageModule
import okhttp3.OkHttpClient

/**
 * Glide setup: sizes the memory and disk caches and routes image loads through the shared
 * OkHttpClient.
 */
class OnlinerGlideModule : ImageModule(), DependencyContainer {
    // Resolved from the component's own scope if it has one, otherwise from the root scope
    private val okHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: DependencyContainer = this
        val scope = if (component is ScopedDependencyContainer) component.scope() else component.container().scopes.rootScope
        scope.get(null, OkHttpClient::class, null) as OkHttpClient
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 20 * 1024 * 1024 = 20971520 bytes for the memory cache, and 100 MiB on disk.
        builder.f = LruMemoryCache(20 * 1024 * 1024.toLong())
        builder.i = DiskCacheFactory(100 * 1024 * 1024.toLong(), context)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.l(OkHttpUrlLoader.Factory(okHttpClient))
    }
}
