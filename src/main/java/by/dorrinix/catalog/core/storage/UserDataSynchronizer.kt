package by.dorrinix.catalog.core.storage

import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.catalog.core.storage.bookmarks.BookmarksSynchronizer
import by.dorrinix.catalog.core.storage.cart.CartSynchronizer
import by.dorrinix.catalog.core.storage.second.SecondSynchronizer

/**
 * Groups the second, cart and bookmarks synchronizers with the scheduler provider.
 */
class UserDataSynchronizer(
    private val secondSynchronizer: SecondSynchronizer,
    private val cartSynchronizer: CartSynchronizer,
    private val schedulers: SchedulerProviderV2,
    private val bookmarksSynchronizer: BookmarksSynchronizer
) {

}
