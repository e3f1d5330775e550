/*
 * Sets the owner's active flag first, then invokes the function that layerHost() returns.
 */
package app.peltedor.player

class ActivateAction(
    val owner: StateOwner
) : Function0<Unit> {
    override fun invoke() {
        owner.isActive = true
        owner.layerHost().invoke()
    }
}
