package di

import android.content.ComponentCallbacks
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope

/**
 * The Koin scope of a screen: the one named by the screen's class, in which the screen modules
 * declare its presenter. It is created on first use and closed when the screen is destroyed.
 */
object ScopeProvider {

    fun <T> scopeOf(owner: T): Scope where T : LifecycleOwner, T : ComponentCallbacks {
        val koin = owner.getKoin()
        koin.getScopeOrNull(owner.getScopeId())?.let { return it }
        val scope = koin.createScope(owner.getScopeId(), owner.getScopeName(), owner)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                scope.close()
            }
        })
        return scope
    }
}
