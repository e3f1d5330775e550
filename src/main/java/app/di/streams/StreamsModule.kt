/*
 * Provides one StreamsPresenter per StreamsActivity scope, built from the Android context given to
 * Koin at startup plus five other dependencies Koin resolves.
 */
package app.di.streams

import org.koin.android.ext.koin.androidContext
import by.dorrinix.catalog.screen.streams.list.StreamsActivity
import by.dorrinix.catalog.screen.streams.list.StreamsPresenter
import org.koin.dsl.module

val streamsModule = module {
    scope<StreamsActivity> {
        scoped {
            StreamsPresenter(
                this.androidContext(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
