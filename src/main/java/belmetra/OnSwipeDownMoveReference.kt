/*
 * Resets the receiver, passes the swipe-down offset to onSwipeDown, then moves the receiver's y to
 * that offset.
 */
package belmetra

/**
 * Reference function object for `StoryGroupView2.onSwipeDownMove`.
 */
internal class OnSwipeDownMoveReference(
    private val receiver: StoryGroupView2,
) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        receiver.reset()
        receiver.onSwipeDown(p1)
        receiver.y = p1
    }
}
