/*
 * Tracks Koin scopes for one Koin instance, creating the root scope on construction and recording
 * it in both the qualifier set and the id map.
 */
package app.koin

import org.koin.core.Koin
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.scope.Scope
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.Qualifier

class ScopeRegistry(val koin: Koin) {

    val scopeIds = HashSet<Qualifier>()

    val rootScope: Scope
    /**
     * Maps a scope id to its scope.
     */
    val scopes = ConcurrentHashMap<Any, Any>()

    init {
        val scope = Scope(rootQualifier, "_root_", true, koin)
        rootScope = scope
        scopeIds.add(rootScope.scopeQualifier)
        scopes[rootScope.id] = scope
    }

    companion object {
        val rootQualifier = StringQualifier("_root_")
    }
}
