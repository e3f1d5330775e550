package app.koin

import di.ScopeHandle
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.scope.Scope
import qualifier.NamedQualifier
import qualifier.Qualifier

class ScopeRegistry(val koin: ScopeHandle) {

    val scopeIds = HashSet<Qualifier>()

    val rootScope: Scope
    val scopes = ConcurrentHashMap<Any, Any>()

    init {
        // The root scope is built and registered during construction, so both collections hold it
        // before any other scope.
        val scope = Scope(rootQualifier, "_root_", true, koin)
        rootScope = scope
        scopeIds.add(rootScope.a)
        scopes[rootScope.b] = scope
    }

    companion object {
        val rootQualifier = NamedQualifier("_root_")
    }
}
