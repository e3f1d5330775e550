/*
 * Invoked as a no-arg function; resets the receiver only when its state is 4.
 */
package belmetra

/**
 * Reference function object for `StoryGroupView2.onPause`.
 */
internal class OnPauseReference(
    private val receiver: StoryGroupView2,
) : () -> Unit {
    override fun invoke() {
        if (receiver.state == 4) {
            receiver.reset()
        }
    }
}
