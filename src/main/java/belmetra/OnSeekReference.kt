package belmetra

/**
 * Reference function object for `StoryGroupView2.onSeek`.
 */
internal class OnSeekReference(
    private val receiver: StoryGroupView2,
) : (Int) -> Unit {
    /**
     * Forwards the seek value unchanged to the receiver's onSeek handler.
     */
    override fun invoke(p1: Int) {
        receiver.onSeek(p1)
    }
}
