package app.di2

import by.dorrinix.authentication.core.backend.HttpErrorTransformer
import by.dorrinix.catalog.core.backend.BackendDomain
import by.dorrinix.catalog.core.backend.error.CatalogErrorTransformer
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * What networkModule's definitions read: the backend domain stored for this install (the one
 * catalogBackendModule reads too) and the instances of the definitions that need nothing.
 */
internal val Scope.domain: String
    get() = BackendDomain.of(androidContext()).current()

object AuthStoreFactory {
    fun getInstance(): HttpErrorTransformer = HttpErrorTransformer()
}

object ErrorTransformerFactory {
    fun getInstance(): CatalogErrorTransformer = CatalogErrorTransformer()
}

/** The list starts empty; networkModule's client adds whatever it holds. */
object InterceptorListFactory {
    fun getInstance(): ArrayList<Interceptor> = ArrayList()
}
