package app.di

import definition.FactoryBeanDefinition
import dsl.KoinContext
import scopes.ScopeQualifiers
import singles.SingleDefinitions
import singles.createdAtStart
import app.review.cache.ReviewFormCache
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksStorage

internal object BookmarksModule {
    // Each single is registered in the root scope; eager modules also keep it for creation at start.
    val module = KoinContext.module {
        val rootQualifier = ScopeQualifiers.root
        val bookmarksSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, BookmarksStorage::class, null, BookmarksStorageProvider, 1), this
        )
        // When the module's createdAtStart flag is set, each single joins eagerInstances so it is
        // built at start, not on first request.
        if (createdAtStart) {
            eagerInstances.add(bookmarksSingle)
        }
        // ReviewFormCache is bound through NullStorageFactory, so this single is always the
        // one empty cache.
        val reviewFormCacheSingle = SingleDefinitions.create(
            FactoryBeanDefinition(rootQualifier, ReviewFormCache::class, null, NullStorageFactory, 1), this
        )
        if (createdAtStart) {
            eagerInstances.add(reviewFormCacheSingle)
        }
    }
}
