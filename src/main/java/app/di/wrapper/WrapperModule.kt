/*
 * Koin module registering the payment key provider as a single instance.
 */
package app.di.wrapper

import org.koin.dsl.module

object WrapperModule {
    val module = module {
        single(definition = ScopedWrapperFactory)
    }
}
