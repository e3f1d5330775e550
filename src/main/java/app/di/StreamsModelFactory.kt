/*
 * Builds StreamsModel from the Android context, the StreamsApi binding and the shared
 * HttpErrorTransformer. The call throws if Koin was started without an Android context or if
 * either binding is missing.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.api.StreamsApi
import by.dorrinix.catalog.core.backend.model.streams.StreamsModel
import org.koin.core.scope.Scope

internal object StreamsModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // The context comes from androidContext; API and auth come from bindings.
        return StreamsModel(p1.androidContext(), p1.get<StreamsApi>(), p1.get<HttpErrorTransformer>())
    }
}
