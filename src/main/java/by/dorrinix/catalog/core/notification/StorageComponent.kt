package by.dorrinix.catalog.core.notification

import by.dorrinix.catalog.core.storage.second.SecondSyncService
import dz.a_2

/**
 * The storage service is resolved once, on first access under a lock; later reads reuse that
 * instance.
 */
class StorageComponent : a_2 {
    // Resolved from the component's own scope when it has one, else from the root scope
    val storage: SecondSyncService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: a_2 = this
        (if (component is dz.b_2) component.Q0() else (component.g().a as kz.a_2).d)
            .a(null, SecondSyncService::class, null)
    }
}
