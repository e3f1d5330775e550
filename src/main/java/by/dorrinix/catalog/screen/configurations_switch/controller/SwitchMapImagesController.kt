/*
 * Turns one parameter's list of ConfigurationMapEntry values into SwitchMapImageModel2 items. Each
 * item carries the parameter name and the shared ImageSelectionListener. setConfigImages replaces
 * both the list and the name and requests a rebuild. parameterName is lateinit, so it must be set
 * before the first build. ImageSpacingDecoration keeps the shadow divider's offsets but replaces
 * the right offset with a fixed gap.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchMapImageModel2
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchMapImagesModel
import by.dorrinix.catalog.ui.base.ShadowDividerDecoration
import com.airbnb.epoxy.EpoxyController
import kotlin.math.roundToInt

class SwitchMapImagesController(
    private val listener: SwitchMapImagesModel.ImageSelectionListener,
) : EpoxyController() {

    private var configImages: List<ConfigurationMapEntry> = emptyList()
    private lateinit var parameterName: String

    override fun buildModels() {
        configImages.forEachIndexed { index, configurationMapEntry ->
            SwitchMapImageModel2().apply {
                // An entry with a null name is keyed by its position, so its id changes if entries
                // before it are added or removed.
                id(configurationMapEntry.name ?: index.toString())
                configuration = configurationMapEntry
                parameterName = this@SwitchMapImagesController.parameterName
                listener = this@SwitchMapImagesController.listener
            }.addTo(this)
        }
    }

    /**
     * The list is kept as passed, not copied; an empty list builds no models.
     */
    fun setConfigImages(parameterName: String, configImages: List<ConfigurationMapEntry>) {
        this.configImages = configImages
        this.parameterName = parameterName
        requestModelBuild()
    }

    class ImageSpacingDecoration(context: Context) : ShadowDividerDecoration(context) {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // This overrides whatever right offset the superclass set; it is 4 dp at system
            // density, so 12 px at density 3.
            outRect.right = (Resources.getSystem().displayMetrics.density * 4).roundToInt()
        }
    }
}
