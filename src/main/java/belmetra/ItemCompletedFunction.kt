/*
 * Adapts onItemCompleted on the view to a no-argument function value.
 */
package belmetra

internal class ItemCompletedFunction(
    private val receiver: StoryGroupView2
) : () -> Unit {

    override fun invoke() = receiver.onItemCompleted()
}
