package by.dorrinix.catalog.screen.checkout.checkout_confirm

/**
 * Bus event for the confirm step: the checkout state changed. With onlyShowErrors the step redraws
 * from the state it holds; otherwise it reloads the state from the server first.
 */
data class UpdateFlowStateEvent(val onlyShowErrors: Boolean)
