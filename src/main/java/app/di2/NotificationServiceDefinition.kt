/*
 * Builds NotificationPreferences from its single constructor argument, whose type is inferred from
 * that parameter and resolved from the scope.
 */
package app.di2

import by.dorrinix.catalog.core.notification.NotificationPreferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object NotificationServiceDefinition : Function2<Scope, ParametersHolder, NotificationPreferences> {

    override fun invoke(scope: Scope, params: ParametersHolder): NotificationPreferences {
        return NotificationPreferences(scope.get())
    }
}
