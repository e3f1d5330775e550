/*
 * Builds a DeliveryModel from the Android context plus the DeliveryApi and SchedulerProvider
 * bindings, and fails on the first of these that Koin cannot supply.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.rx.SchedulerProvider
import org.koin.android.ext.koin.androidContext
import by.dorrinix.catalog.core.backend.api.DeliveryApi
import by.dorrinix.catalog.core.backend.model.delivery.DeliveryModel
import org.koin.core.scope.Scope

internal object DeliveryModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return DeliveryModel(p1.androidContext(), p1.get<DeliveryApi>(), p1.get<SchedulerProvider>())
    }
}
