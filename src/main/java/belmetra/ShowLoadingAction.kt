/*
 * Shows the view's loadingView when invoked as a no-argument function value.
 */
package belmetra

internal class ShowLoadingAction(
    private val view: StoryGroupView2
) : () -> Unit {

    override fun invoke() {
        view.loadingView.show()
    }
}
