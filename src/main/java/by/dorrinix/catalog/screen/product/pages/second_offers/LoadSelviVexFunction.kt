/*
 * Calls selviVex on the presenter's model with the incoming string, the product key, the filter
 * model and a fixed 1.
 */
package by.dorrinix.catalog.screen.product.pages.second_offers

class LoadSelviVexFunction(private val presenter: SelviVexPresenter) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        return presenter.evlaDorModel.selviVex(
                data as String,
                presenter.product.takeIf { it != null }?.key ?: "",
                presenter.filterModel,
                1
        )

    }

}
