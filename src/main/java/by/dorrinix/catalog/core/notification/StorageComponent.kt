package by.dorrinix.catalog.core.notification

import by.dorrinix.catalog.core.storage.second.SecondSyncService
import org.koin.core.component.KoinComponent as a_2

/**
 * The storage service is resolved once, on first access under a lock; later reads reuse that
 * instance.
 */
class StorageComponent : a_2 {
    // Resolved from the component's own scope when it has one, else from the root scope
    val storage: SecondSyncService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: a_2 = this
        if (component is org.koin.core.component.KoinScopeComponent) component.scope.get<SecondSyncService>()
        else component.getKoin().get<SecondSyncService>()
    }
}
