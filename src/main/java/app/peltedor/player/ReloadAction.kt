/*
 * Reloads the given target through the owner and passes false as the second argument.
 */
package app.peltedor.player

class ReloadAction(
    val owner: StateOwner,
    val target: ReloadTarget
) : Function0<Unit> {
    override fun invoke() {
        owner.reload(target, false)
    }
}
