/*
 * Flags the host as having a pending load, then calls the function that loadAction returns.
 */
package app.peltedor.player

internal class PendingLoadAction constructor(private val host: LayerProvider) : Function0<Unit> {
    override fun invoke() {
        host.pendingLoad = true
        host.loadAction()()
    }
}
