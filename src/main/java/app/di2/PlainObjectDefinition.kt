/*
 * Creates a new PickupPointStore on each call without resolving anything from the scope.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import store.PickupPointStore

object PlainObjectDefinition : Function2<Scope, ParametersHolder, PickupPointStore> {
    override fun invoke(scope: Scope, params: ParametersHolder): PickupPointStore {
        return PickupPointStore()
    }
}
