package by.dorrinix.catalog.screen.tellenix.create.card

/**
 * The activity implements this directly, outside Moxy's view state, so calls are never queued or
 * replayed.
 */
interface CreateCardActivityView {

    fun setNavigationVisible(visible: Boolean)
    fun showBottomButtons(backText: String?, nextText: String?)
    fun setProgressVisible(visible: Boolean)

    fun close()
    fun setTitle(text : String?)

    fun advance()

    fun addSubscriber(sub: CardStepSubscriber)
    fun removeSubscriber(sub: CardStepSubscriber)


    // The names the step fragments call, each the host action above.
    fun addStepSubscriber(sub: CardStepSubscriber) = addSubscriber(sub)
    fun removeStepSubscriber(sub: CardStepSubscriber) = removeSubscriber(sub)
    fun openNextStep() = advance()
    fun setStepTitle(text: String?) = setTitle(text)
    fun setButtonTitles(backText: String?, nextText: String?) = showBottomButtons(backText, nextText)
    fun setButtonTexts(backText: String?, nextText: String?) = showBottomButtons(backText, nextText)
    fun setNextEnabled(enabled: Boolean) = setNavigationVisible(enabled)
    fun setNextButtonEnabled(enabled: Boolean) = setNavigationVisible(enabled)
    fun showProgress(visible: Boolean) = setProgressVisible(visible)
    fun closeScreen() = close()

    /** Back from the first step, or a change of phone there, leaves card creation. */
    fun openPreviousStep() = close()
    fun changePhone() = close()

    /** The card's data is signed: the screen gives way to the creation progress screen. */
    fun navigateToCreatingState()
}
