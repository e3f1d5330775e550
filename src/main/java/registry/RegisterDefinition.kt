package registry

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * Registers a definition in a Koin module under the instance factory its kind calls for, as
 * Koin's `single { }`, `factory { }` and `scoped { }` do.
 */
@OptIn(KoinInternalApi::class)
fun <T> BeanDefinition<T>.registerDefinition(module: Module) {
    val factory = when (kind) {
        Kind.Singleton -> SingleInstanceFactory(this)
        Kind.Factory -> FactoryInstanceFactory(this)
        Kind.Scoped -> ScopedInstanceFactory(this)
    }
    module.indexPrimaryType(factory)
}
