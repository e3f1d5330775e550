/*
 * Adapts onSeekEnded on the view to a no-argument function value.
 */
package belmetra

internal class SeekEndedFunction(
    private val receiver: StoryGroupView2
) : () -> Unit {

    override fun invoke() = receiver.onSeekEnded()
}
