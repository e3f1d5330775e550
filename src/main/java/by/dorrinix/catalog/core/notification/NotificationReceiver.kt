package by.dorrinix.catalog.core.notification

import android.content.Context

import by.dorrinix.catalog.OnlinerApplication
import by.dorrinix.catalog.core.di.app.DaggerApplicationComponent
import by.dorrinix.catalog.core.event.notification.NotificationReceivedEvent
import by.dorrinix.catalog.core.storage.second.SecondSynchronizer
import eventbus.EventBus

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

    /**
     * Listens on the app-wide bus for the application's lifetime: a pushed ad status change
     * refreshes the ad counters. Errors are only logged.
     */
    fun setUp() {
        EventBus.eventsOfType(NotificationReceivedEvent::class.java)
            .subscribe(EvlaDorStatusConsumer<Any?>(this), ErrorLoggingConsumer)
    }
}
