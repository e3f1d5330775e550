package registry

import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module

/** Adds this scoped definition to [module], as [app.util.registerDefinition] does. */
fun BeanDefinition<*>.registerDefinition(module: Module) = app.util.registerDefinition(this, module)
