/*
 * Feeds an Epoxy list of country rows in two groups, main countries then secondary ones, with a
 * fixed gap between them, and provides a divider decoration for those rows. setCountries stores
 * both lists and asks for a rebuild. buildModels then reads the stored lists and the current
 * listener to emit the models. A listener assigned later therefore reaches the rows only on the
 * next build.
 */
package by.dorrinix.catalog.screen.tellenix.search.country.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import app.country.CountryEntity
import app.country.item.CountryItemModel
import app.country.item.CountryModel
import by.dorrinix.catalog.ui.epoxy.model.SpaceModel_
import kotlin.math.roundToInt
import price.util.PriceUtils

class SearchCountryController : EpoxyController() {

    /**
     * Read during each build and handed to every country model; it may be null.
     */
    var listener: CountryListener? = null

    private val mainCountries = arrayListOf<CountryEntity>()
    private val secondCountries = arrayListOf<CountryEntity>()

    override fun buildModels() {
        mainCountries.forEach { country ->
            val model = CountryModel()
            // Keyed by country code so Epoxy can match rows across rebuilds.
            model.id(country.code)
            model.country = country
            model.listener = listener
            add(model)
        }
        // With no main countries the gap is left out, so the secondary rows start at the top.
        if (mainCountries.isNotEmpty()) {
            // 24dp gap between the main and the secondary countries
            val space = SpaceModel_()
            space.id("space")
            // Converts 24dp to pixels with the system display density; for example, density 2.75
            // gives 66 px after rounding.
            space.height((Resources.getSystem().displayMetrics.density * 24f).roundToInt())
            add(space)
        }
        secondCountries.forEach { country ->
            val model = CountryModel()
            model.id(country.code)
            model.country = country
            model.listener = listener
            add(model)
        }
    }

    /**
     * Passes each incoming list, together with its stored counterpart, to PriceUtils.replaceAll,
     * then requests a rebuild so buildModels reads the stored lists.
     */
    fun setCountries(mainCountries: List<CountryEntity>, secondCountries: List<CountryEntity>) {
        PriceUtils.replaceAll(mainCountries, this.mainCountries)
        PriceUtils.replaceAll(secondCountries, this.secondCountries)
        requestModelBuild()
    }

    class CountryDividerDecoration(context: Context) : ShadowDividerDecoration(context) {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only rows of the country item layout get offsets; setOffsets receives 0, 0 and
            // SPACING_SMALL.
            if (parent.matchesViewType(view, R.layout.view_country_item)) {
                setOffsets(0, 0, SPACING_SMALL)
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            (0 until parent.childCount).map { parent.getChildAt(it) }.forEach { view ->
                if (parent.matchesViewType(view, R.layout.view_country_item)) {
                    // After the base drawing, draws a divider for each attached child that matches
                    // the country item layout.
                    drawDivider(c, view)
                }
            }
        }
    }

    /**
     * Lets callers pass a single listener type that the row models accept as their click listener.
     */
    interface CountryListener : CountryItemModel.CountryClickListener
}
