package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as DefinitionParams
import store.PickupPointStore

/**
 * Needs nothing from the scope, and each call returns a new PickupPointStore.
 */
object PlainObjectDefinition : Function2<Scope, DefinitionParams, PickupPointStore> {
    override fun invoke(scope: Scope, params: DefinitionParams): PickupPointStore {
        return PickupPointStore()
    }
}
