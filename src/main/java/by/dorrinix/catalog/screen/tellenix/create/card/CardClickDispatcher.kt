package by.dorrinix.catalog.screen.tellenix.create.card

import android.view.View

// Action 0 forwards the back button to the subscribers, any other action the next button.
class CardClickDispatcher(val activity: TellenixCreateCardActivity, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
               // Subscribers must not add or remove entries inside these callbacks, because
               // changing the list during iteration throws ConcurrentModificationException.
               activity.subscribers.forEach {
                  it.onBackPressed()
               }
            }
            else -> {
                activity.subscribers.forEach {
                    it.onNextPressed()
                }
            }
        }
    }
}
