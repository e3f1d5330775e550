/*
 * Adapts onSeekForward on the view to a no-argument function value.
 */
package belmetra

internal class SeekForwardFunction(
    private val receiver: StoryGroupView2
) : () -> Unit {

    override fun invoke() = receiver.onSeekForward()
}
