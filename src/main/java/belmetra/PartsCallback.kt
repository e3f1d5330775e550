package belmetra

/**
 * Passes the parts to the parts listener of the given [StoryGroupView2], if one is set.
 */
internal class PartsCallback constructor(private val storyView: StoryGroupView2) : Function1<List<Part>, Unit> {
    override fun invoke(parts: List<Part>) {
        // Does nothing when no parts listener is set; the list passes through unchanged.
        storyView.partsHolder.listener?.onPartsUpdated(parts)
    }
}
