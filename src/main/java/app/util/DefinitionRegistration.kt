package app.util

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.module.Module

/**
 * Adds a scoped definition to [module], as Koin's `scoped { }` does: one instance per scope.
 */
@OptIn(KoinInternalApi::class)
fun registerDefinition(definition: BeanDefinition<*>, module: Module) {
    module.indexPrimaryType(ScopedInstanceFactory(definition))
}
