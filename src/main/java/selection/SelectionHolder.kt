/*
 * Exposes one checkout flow state that callers can read and replace as the current selection.
 */
package selection

import app.checkout.state.CheckoutFlowState

interface SelectionHolder {

    var selectedItem: CheckoutFlowState

}
