/*
 * Adapts onSeekStarted on the view to a no-argument function value.
 */
package belmetra

internal class SeekStartedFunction(
    private val receiver: StoryGroupView2
) : () -> Unit {

    override fun invoke() = receiver.onSeekStarted()
}
