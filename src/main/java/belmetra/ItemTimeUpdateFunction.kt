/*
 * Adapts onItemTimeUpdated to a two-Long function and passes both nullable values through
 * unchanged.
 */
package belmetra

internal class ItemTimeUpdateFunction(
    private val receiver: StoryGroupView2
) : (Long?, Long?) -> Unit {

    override fun invoke(p1: Long?, p2: Long?) = receiver.onItemTimeUpdated(p1, p2)
}
