/*
 * Reloads the owner with the CatalogInteractor and passes null as the second argument.
 */
package app.peltedor.player

class ResetAction(
    val owner: StateOwner,
    val config: CatalogInteractor
) : Function0<Unit> {
    override fun invoke() {
        owner.reload(config, null)
    }
}
