package ui.extensions

// No-op action run before the activity finishes.
object TransitionType: Function0<Unit> {
    /**
     * Passed by finishWithFadeAnimation when nothing needs to happen before finishing.
     */
    override fun invoke() {}
}
