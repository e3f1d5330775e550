/*
 * Builds the Epoxy list for city search: one row per town, with the selected id marked, then an
 * optional footer for an error or progress. setCities replaces the list and selection, addCities
 * appends a page and clears the footer, and showFooter sets the footer; each of these requests a
 * rebuild. The row click listener is captured at build time, while the retry listener is read only
 * when retry is pressed. The nested decoration gives dividers and spacing only to city rows.
 */
package by.dorrinix.catalog.screen.order_checkout.city.contorller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import app.city.view.CityItemModel
import cityitem.CityItemModel_
import com.airbnb.epoxy.EpoxyController
import app.epoxy.models.ErrorModel
import app.epoxy.models.ErrorOrProgressModel
import settings.ToggleState
import price.util.PriceUtils
import app.delivery.town.TownEntity

class SearchCityController : EpoxyController() {

    private var cityClickListener: CityItemModel.TownSelectionListener? = null
    private val cities: MutableList<TownEntity> = mutableListOf()
    /**
     * Compared with each town id during a build; it stays 0 until setCities sets it.
     */
    private var selectedTown: Int = 0
    private var listener: CityFooterListener? = null
    /**
     * Null means no footer row is built.
     */
    private var errorOrProgress: ToggleState? = null

    override fun buildModels() {
        cities.forEach { city ->
            add(
                CityItemModel_()
                    .id(city.id)
                    .city(city)
                    .onSelectionListener(cityClickListener)
                    .isSelected(city.id == selectedTown)
            )
        }

        // The footer is added after all city rows, so it always sits at the end.
        errorOrProgress?.let {
            ErrorOrProgressModel().also { model ->
                model.errorOrProgress()
                model.error(it)
                model.onFooterClickListener(
                    object : ErrorModel.Listener {
                        // Reads the listener on each retry, so one set after the build still gets
                        // the call.
                        override fun onRetry() {
                            listener?.onRetry()
                        }
                    },
                )
                add(model)
            }
        }
    }

    fun addCities(cities: List<TownEntity>) {
        // An empty page leaves the list and the footer as they were and skips the rebuild; a
        // non-empty one clears the footer.
        if (cities.isNotEmpty()) {
            errorOrProgress = null
            this.cities.addAll(cities)
            requestModelBuild()
        }
    }

    fun setCities(selectedTown: Int, cities: List<TownEntity>) {
        this.selectedTown = selectedTown
        // Unlike addCities, this leaves the footer state unchanged.
        PriceUtils.replaceAll(cities, this.cities)
        requestModelBuild()
    }

    fun setCityClickListener(onCityClickListener: CityItemModel.TownSelectionListener) {
        this.cityClickListener = onCityClickListener
    }

    fun setListener(listener: CityFooterListener) {
        this.listener = listener
    }

    fun showFooter(enabled: Boolean, message: String? = null) {
        // Any call makes a footer present, even with enabled false. enabled and message are passed
        // to the model as they are.
        errorOrProgress = ToggleState(enabled, message)
        requestModelBuild()
    }

    interface CityFooterListener : ErrorModel.Listener

    class CityItemDecoration(context: Context) : ShadowDividerDecoration(context) {

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // After the base drawing, a divider is drawn for each attached child whose view type
            // is the city row layout. Other rows, such as the footer, get none.
            super.onDraw(canvas, parent, state)
            (0 until parent.childCount).map { parent.getChildAt(it) }
                .forEach { view: View ->
                    if (parent.matchesViewType(view, R.layout.view_city_item)) {
                        drawDivider(canvas, view)
                    }
                }
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only city rows get a bottom offset of SPACING_SMALL and zero side offsets, applied
            // after the base offsets.
            if (parent.matchesViewType(view, R.layout.view_city_item)) {
                setOffsets(left = 0, right = 0, bottom = SPACING_SMALL)
            }
        }
    }
}
