package belmetra

/**
 * Resets the given [StoryGroupView2].
 */
internal class StoryViewResetAction(private val storyView: StoryGroupView2) : () -> Unit {
    /**
     * Zero-argument form, so a reset can be passed where a function is expected.
     */
    override fun invoke() {
        storyView.reset()
    }
}
