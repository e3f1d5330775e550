/*
 * Adapts onSeekBackward on the view to a no-argument function value.
 */
package belmetra

internal class SeekBackwardFunction(
    private val receiver: StoryGroupView2
) : () -> Unit {

    override fun invoke() = receiver.onSeekBackward()
}
