package belmetra

/**
 * Reference function object for `StoryGroupView2.resume`.
 */
internal class ResumeReference(
    private val receiver: StoryGroupView2,
) : () -> Unit {
    /**
     * Resumes with no state check, unlike the pause reference, which resets only in state 4.
     */
    override fun invoke() {
        receiver.resume()
    }
}
