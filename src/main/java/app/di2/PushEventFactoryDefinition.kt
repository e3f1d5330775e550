package app.di2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import push.notification.PushEventFactory

object PushEventFactoryDefinition : Function2<Scope, a_2, PushEventFactory> {

    override fun invoke(scope: Scope, params: a_2): PushEventFactory {
        // The factory's argument comes from androidContext, called with this same scope.
        return PushEventFactory(scope.androidContext())
    }
}
