package singles

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/**
 * Registers single definitions in a Koin module, as Koin's `single { }` does.
 */
object SingleDefinitions {

    /**
     * Wraps the definition in a single-instance factory and indexes it under its primary type in
     * the module. The caller adds the factory to the module's eager instances when needed.
     */
    @OptIn(KoinInternalApi::class)
    fun <T> create(definition: BeanDefinition<T>, module: Module): SingleInstanceFactory<T> =
        SingleInstanceFactory(definition).also { module.indexPrimaryType(it) }
}

/**
 * Whether the module's singles are built when Koin starts rather than on first request.
 */
val Module.createdAtStart: Boolean
    get() = ModuleFlags.createdAtStart(this)

/**
 * The same flag in the function form the module bodies call.
 */
fun Module.isCreatedAtStart(): Boolean = createdAtStart

/**
 * Indexes a factory definition (a new instance on each request) under its primary type, as Koin's
 * `factory { }` does.
 */
@OptIn(KoinInternalApi::class)
fun Module.register(factory: InstanceFactory<*>) = indexPrimaryType(factory)
