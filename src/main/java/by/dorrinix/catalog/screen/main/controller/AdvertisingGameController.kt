/*
 * Turns a list of advertising-game entities into one Epoxy item model per entity, and rebuilds
 * when init supplies new data. init fills gameList and the listener, then requests a build.
 * buildModels reads both, so every item gets the listener that is current at build time. The
 * nested decoration gives items a spacing derived from display density.
 */
package by.dorrinix.catalog.screen.main.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.advertising.AdvertisingGameItemModel
import app.advertising.AdvertisingGameItemModel_
import app.widget.model.AdvertisingGameEntity
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import extensions.replaceAll
import kotlin.math.roundToInt

class AdvertisingGameController : EpoxyController() {
    var listener: AdvertisingGameListener? = null

    var gameList: MutableList<AdvertisingGameEntity> = ArrayList()

    override fun buildModels() {
        // Positions are 1-based, so the entity at index 2 gets position 3. Entity ids become model
        // ids, so they must be unique within the list for Epoxy's diffing.
        for (model in gameList.withIndex()) {
            add(
                AdvertisingGameItemModel_()
                    .id(model.value.id)
                    .setEntity(model.value)
                    .setListener(listener)
                    .setPosition(model.index + 1)
            )
        }
    }

    fun init(list: List<AdvertisingGameEntity>, listener: AdvertisingGameListener) {
        list.replaceAll(gameList)
        this.listener = listener
        requestModelBuild()
    }

    interface AdvertisingGameListener : AdvertisingGameItemModel.AdvertisingGameItemListener

    class GameSpacingDecoration(context: Context) : ShadowDividerDecoration(context) {
        /**
         * Uses the system display metrics rather than the passed context: at density 2.625, 8 ×
         * 2.625 = 21 px.
         */
        val spacing = (8f * Resources.getSystem().displayMetrics.density).roundToInt()

        override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            setOffsets(spacing)
        }
    }
}
