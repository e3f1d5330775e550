/*
 * Takes no dependencies from the scope; each invocation constructs a new WidgetSwitchHolder with
 * no arguments.
 */
package app.di2

import app.cart.mapping.WidgetSwitchHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigStoreDefinition : Function2<Scope, ParametersHolder, WidgetSwitchHolder> {

    override fun invoke(scope: Scope, params: ParametersHolder): WidgetSwitchHolder {
        return WidgetSwitchHolder()
    }
}
