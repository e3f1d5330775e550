package by.dorrinix.catalog.core.notification

import android.content.Context

import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.core.di.app.DaggerApplicationComponent
import by.dorrinix.catalog.core.storage.second.SecondSynchronizer

import javax.inject.Inject

/**
 * Gives notification consumers access to an injected SecondSynchronizer.
 */
class NotificationReceiver(context: Context) {

    @Inject
    lateinit var secondSynchronizer: SecondSynchronizer

    /**
     * Injection runs during construction, so secondSynchronizer is set as soon as the object
     * exists.
     */
    init {
        val onlinerApplication = OnlinerApplication.from(context)

        (onlinerApplication.component() as DaggerApplicationComponent).inject(this)
    }
}
