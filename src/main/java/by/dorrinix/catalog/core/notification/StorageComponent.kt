package by.dorrinix.catalog.core.notification

import by.dorrinix.catalog.core.storage.second.SecondSyncService
import org.koin.core.component.KoinComponent

/**
 * The storage service is resolved once, on first access under a lock; later reads reuse that
 * instance.
 */
class StorageComponent : KoinComponent {
    // Resolved from the component's own scope when it has one, else from the root scope
    val storage: SecondSyncService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this
        if (component is org.koin.core.component.KoinScopeComponent) component.scope.get<SecondSyncService>()
        else component.getKoin().get<SecondSyncService>()
    }
}
