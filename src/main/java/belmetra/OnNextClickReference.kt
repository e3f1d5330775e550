package belmetra

/**
 * Reference function object for `StoryGroupView2.onNextClick`.
 */
internal class OnNextClickReference(
    private val receiver: StoryGroupView2,
) : (Boolean) -> Unit {
    /**
     * Passes the user-click flag through unchanged to the receiver's onNextClick.
     */
    override fun invoke(p1: Boolean) {
        receiver.onNextClick(p1)
    }
}
