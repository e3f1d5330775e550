/*
 * Stores a non-null session time on the current story; null values and a missing story are
 * ignored.
 */
package belmetra

internal class SessionTimeUpdateFunction(
    private val receiver: StoryGroupView2
) : (Long?) -> Unit {

    override fun invoke(p1: Long?) {
        if (p1 != null) {
            receiver.peltedorItem?.sessionTime = p1
        }
    }
}
