package definitions

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Builds a Koin definition of [primaryType] inside the scope [scopeQualifier]. [kind] is the
 * definition kind counted from 1 (1 = single, 2 = factory, 3 = scoped), as the module
 * definitions pass it.
 */
fun <T> ScopedDefinition(
    scopeQualifier: Qualifier,
    primaryType: KClass<*>,
    qualifier: Qualifier?,
    definition: Definition<T>,
    kind: Int,
): BeanDefinition<T> =
    BeanDefinition(scopeQualifier, primaryType, qualifier, definition, Kind.values()[kind - 1])
