/*
 * Adapts onPreviousClick on the view to a no-argument function value.
 */
package belmetra

internal class PreviousClickFunction(
    private val receiver: StoryGroupView2
) : () -> Unit {

    override fun invoke() = receiver.onPreviousClick()
}
