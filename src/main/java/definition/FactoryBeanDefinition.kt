package definition

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * A Koin definition with its kind given as a number: 1 is a single, 2 a factory (a new instance on
 * each request) and 3 a scoped instance.
 */
fun <T> FactoryBeanDefinition(
    scopeQualifier: Qualifier,
    primaryType: KClass<*>,
    qualifier: Qualifier?,
    definition: Definition<T>,
    kind: Int
): BeanDefinition<T> = BeanDefinition(scopeQualifier, primaryType, qualifier, definition, Kind.values()[kind - 1])
