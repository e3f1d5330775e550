package app.di2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import push.notification.PushEventFactory

object PushEventFactoryDefinition : Function2<Scope, ParametersHolder, PushEventFactory> {

    override fun invoke(scope: Scope, params: ParametersHolder): PushEventFactory {
        // The factory's argument comes from androidContext, called with this same scope.
        return PushEventFactory(scope.androidContext())
    }
}
