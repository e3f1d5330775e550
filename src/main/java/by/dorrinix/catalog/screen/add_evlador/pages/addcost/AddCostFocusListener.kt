package by.dorrinix.catalog.screen.add_evlador.pages.addcost

import android.view.View

// Mode 0 lets the fragment handle the focus loss itself, any other mode passes the price input to the presenter.
class AddCostFocusListener(private val fragment: AddCostFragment, private val mode: Int): View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (mode) {
            0 -> if (!hasFocus) {
                fragment.resolveCityInput()
            }
            else -> if (!hasFocus) {
                // Reads the text only on focus loss; binding must still be set here or the !!
                // throws.
                fragment.addCostPresenter.onPriceInput(fragment.binding!!.priceView.text.toString())
            }
        }
    }
}
