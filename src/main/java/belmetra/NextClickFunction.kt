/*
 * Adapts onNextClick to a one-Boolean function and forwards the flag unchanged.
 */
package belmetra

internal class NextClickFunction(
    private val receiver: StoryGroupView2
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) = receiver.onNextClick(p1)
}
