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

}
