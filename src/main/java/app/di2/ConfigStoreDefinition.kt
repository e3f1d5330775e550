package app.di2

import app.cart.mapping.WidgetSwitchHolder
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

object ConfigStoreDefinition : Function2<Scope, a_2, WidgetSwitchHolder> {

    override fun invoke(scope: Scope, params: a_2): WidgetSwitchHolder {
        // Needs nothing from the scope; each call creates a new holder.
        return WidgetSwitchHolder()
    }
}
