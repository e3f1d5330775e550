package by.dorrinix.catalog.screen.super_price_group

import android.view.View

/**
 * Presenter fields are read at click time, so the category screen gets the count and query from
 * the last completed load.
 */
class CategoryLanriLiaClickListener(private val activity: CategoryLanriLiaActivity,
                                      private val kind: Int) : View.OnClickListener {

    // kind 0 opens the category screen with the current filter, any other kind reloads the products
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val presenter = activity.presenter
                presenter.viewState.openCategory(presenter.totalCount, presenter.query, presenter.category,
                        presenter.navigationElement)
            }
            else -> activity.presenter.loadProducts(false)
        }
    }

}
