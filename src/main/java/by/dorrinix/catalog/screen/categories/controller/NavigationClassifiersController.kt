/*
 * Builds the categories screen's Epoxy list from a navigation response: a super-price model, then
 * a header, then one model per classifier. setData copies the response into the controller's own
 * fields and requests a rebuild. buildModels then reads those fields and hands every model the
 * current listener. A nested item decoration draws a thin line under each classifier row and sets
 * offsets for every row except the super-price one.
 */
package by.dorrinix.catalog.screen.categories.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationClassifier
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationResponse
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationSuperPrices
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import models.ClassifierModel_
import models.HeaderModel_
import app.navigation.view.NavigationClassifierModel
import app.navigation.view.StreamNavigationModel
import app.navigation.view.LanriLiaModel
import models.SuperPriceModel_
import kotlin.math.roundToInt

class NavigationClassifiersController : EpoxyController() {

    /**
     * Owned by the controller and refilled on each setData, so callers' lists are never kept.
     */
    private val classifiers: MutableList<NavigationClassifier> = ArrayList()

    private var lanriLia: NavigationSuperPrices? = null

    /**
     * Read only inside buildModels, so a listener set after the last build reaches the models only
     * at the next rebuild; setListener does not request one.
     */
    private var listener: ClassifierListener? = null

    override fun buildModels() {
        // The super-price and header models always come first, even with no classifiers or a null
        // lanriLia.
        add(SuperPriceModel_().apply {
            assignId()
            setLanriLia(this@NavigationClassifiersController.lanriLia)
            setListener(this@NavigationClassifiersController.listener)
        })
        add(HeaderModel_().apply {
            assignId()
            setListener(this@NavigationClassifiersController.listener)
        })
        classifiers.forEach { classifier ->
            add(ClassifierModel_().apply {
                // Model ids come from classifier ids so Epoxy can match rows across rebuilds when
                // diffing.
                id(classifier.id)
                setClassifier(classifier)
                setListener(this@NavigationClassifiersController.listener)
            })
        }
    }

    /**
     * Replaces the previous list rather than appending; a null elements list leaves it empty, and
     * lanriLia is overwritten even when null.
     */
    fun setData(navigation: NavigationResponse) {
        classifiers.clear()
        navigation.elements?.run(classifiers::addAll)
        lanriLia = navigation.superPrices
        // Triggers buildModels, which reads the fields just replaced.
        requestModelBuild()
    }

    fun setListener(listener: ClassifierListener?) {
        this.listener = listener
    }

    /**
     * Combines the three model listener types so one object can be passed to every model.
     */
    interface ClassifierListener: NavigationClassifierModel.ClassifierClickListener,
                                  LanriLiaModel.LanriLiaListener,
                                  StreamNavigationModel.StreamNavigationListener

    /**
     * Adds a one-pixel-high line under each classifier row on top of the superclass's drawing,
     * using the superclass's paint.
     */
    class DividerDecoration(context: Context) : ShadowDividerDecoration(context) {

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            (0 until parent.childCount)
                    .map { parent.getChildAt(it) }
                    .filter { parent.matchesViewType(it, R.layout.view_classifier) }
                    .forEach { view ->
                        val sixPx = (Resources.getSystem().displayMetrics.density * 72.0F).roundToInt()
                        // The line starts inset from the left edge by density × 72 rounded, e.g.
                        // 144 px at density 2, and runs to the right edge.
                        val startX = view.left.toFloat() + sixPx
                        val startY = view.bottom.toFloat()
                        val stopX = view.right.toFloat()
                        // One density-scaled unit tall: at density 2, a row whose bottom is 500
                        // gets a rectangle from y 500 to 502.
                        val stopY = view.bottom + (Resources.getSystem().displayMetrics.density * 1.0F).roundToInt()
                        c.drawRect(startX, startY, stopX, stopY.toFloat(), paint)
                    }
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                    state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Super-price rows keep whatever offsets the superclass gave them; every other row
            // gets the same small-spacing offsets.
            if (!parent.matchesViewType(view, R.layout.view_super_price)) {
                setOffsets(0, 0, SPACING_SMALL)
            }
        }
    }
}
