/*
 * Adapts restartAnimation on the view to a no-argument function value.
 */
package belmetra

internal class StoryGroupRefreshAction(
    private val view: StoryGroupView2
) : () -> Unit {

    override fun invoke() = view.restartAnimation()
}
