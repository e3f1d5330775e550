/*
 * Builds the street list for a RecyclerView with Epoxy: one clickable row per street, plus an
 * optional error-or-progress footer. The activity passes whole lists through setStreets, appended
 * pages through addStreets and footer state through showFooter. Each change calls
 * requestModelBuild, which rebuilds the models from streetsList and errorOrProgress.
 */
package by.dorrinix.catalog.screen.order_checkout.street

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.epoxy.models.ErrorOrProgressModel
import collectionutils.replace
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.geo.Street
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import settings.ToggleState

class SearchStreetController constructor(private val
                                         listener: StreetItemModel.StreetClickListener

) : EpoxyController() {

    private val streetsList: MutableList<Street> = ArrayList()
    /**
     * This holds the footer state, and null means no footer row. addStreets resets it to null,
     * while setStreets leaves it as it is.
     */
    private var errorOrProgress: ToggleState? = null

    class StreetItemDecoration(context: Context) : ShadowDividerDecoration(context) {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // Only street rows get the small spacing. The footer row keeps the parent's offsets.
            if (parent.matchesViewType(view, R.layout.view_street_item)) {
                setOffsets(0, 0, SPACING_SMALL)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            (0 until parent.childCount).map { parent.getChildAt(it) }.forEach { child ->
                if (parent.matchesViewType(child, R.layout.view_street_item)) {
                    drawDivider(c, child)
                }
            }
        }

    }

    fun setStreets(streets: List<Street>) {
        streets.replace(streetsList)
        requestModelBuild()
    }

    fun addStreets(streets: List<Street>) {
        // An empty page returns early and leaves the footer in place.
        if (streets.isEmpty()) return
        errorOrProgress = null
        streetsList.addAll(streets)
        requestModelBuild()
    }

    fun showFooter(show: Boolean, errorText: String? = null) {
        errorOrProgress = ToggleState(show, errorText)
        requestModelBuild()
    }

    override fun buildModels() {
        streetsList.forEach { street ->
            val model = StreetEpoxyModel().apply {
                // Rows are keyed by street id so Epoxy can match them across rebuilds.
                id(street.id)
                setStreet(street)
                setStreetClickListener(this@SearchStreetController.listener)
            }
            add(model)
        }

        // When present, the footer is added after all street rows.
        errorOrProgress?.let { state ->
            val model = ErrorOrProgressModel().apply {
                errorOrProgress()
                error(state)
            }

            add(model)
        }
    }
}
