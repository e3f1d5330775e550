/*
 * Registers two app-wide singletons: the activity binding and an interceptor named by a string
 * qualifier.
 */
package app.network

import app.activity.ActivityBinding
import okhttp3.Interceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier

object ServiceModuleDefinition: Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<ActivityBinding>(definition = ServiceFactory)

        // The qualifier keeps this interceptor apart from any other Interceptor binding; lookups
        // must use the same string or resolution fails.
        val hostSelectionQualifier = StringQualifier("hostSelectionInterceptor")
        module.single<Interceptor>(hostSelectionQualifier, definition = HostSelectionInterceptorFactory)
    }
}
