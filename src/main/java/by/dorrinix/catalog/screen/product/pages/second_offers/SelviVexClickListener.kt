package by.dorrinix.catalog.screen.product.pages.second_offers

import android.view.View
import by.dorrinix.catalog.screen.add_evlador.AddEvlaDorActivity

// action selects which of the screen's buttons this listener serves
class SelviVexClickListener internal constructor(private val fragment: SelviVexFragment,
                                                     private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Actions 0 and 1 both open the add-offer screen. Nothing starts while the fragment
            // has no context or the screen no product.
            0, 1 -> {
                val context = fragment.context
                context?.let { fragment.startActivity(AddEvlaDorActivity.createIntentWithProduct(it, fragment.productActivity.product ?: return)) }
            }
            // Action 2 retries the first page. Any other value opens the filter with the current
            // offer count.
            2 -> fragment.presenter.loadFirstPage()
            else -> {
                val presenter = fragment.presenter
                presenter.viewState.startFilterScreen(presenter.evlaDorModel.selviVexCount())
            }
        }
    }

}
