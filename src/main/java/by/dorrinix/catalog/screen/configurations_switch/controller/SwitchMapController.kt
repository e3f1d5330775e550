/*
 * Builds the Epoxy list for the configuration switch screen from a ConfigurationsSwitchMapProduct.
 * Each parameter in the switch map gets a title row, then either an image strip or a row of
 * buttons. The image strip is used when the parameter's name equals the name of the switch map's
 * image facet. When isShowConfigurations is set, the list continues with an analogs section and an
 * other-configurations section; both use ConfigurationModel rows, and the row whose key equals
 * productKey is marked selected. setProduct stores both values and requests a rebuild. The one
 * Listener is handed to every child model that takes a callback.
 */
package by.dorrinix.catalog.screen.configurations_switch.controller

import android.content.res.Resources
import android.view.ViewGroup
import by.dorrinix.catalog.R
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.core.backend.entity.product.SwitchMap
import by.dorrinix.catalog.screen.configurations_switch.controller.model.ConfigurationItemModel
import by.dorrinix.catalog.screen.configurations_switch.controller.model.ConfigurationModel
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchMapButtonsModel_
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchMapButtonsModel
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchMapImagesModel
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchMapImagesModel2
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchMapParameterTitleModel
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchMapTitleModel
import com.airbnb.epoxy.EpoxyController
import app.configurations.ConfigurationsSwitchMapProduct
import kotlin.math.roundToInt
import by.dorrinix.catalog.ui.epoxy.model.DividerModel_
import by.dorrinix.catalog.ui.epoxy.model.SpaceModel_

class SwitchMapController(
    private val listener: Listener,
) : EpoxyController() {

    /**
     * lateinit, so setProduct must run before any model build, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var product: ConfigurationsSwitchMapProduct
    private var isShowConfigurations: Boolean = false

    override fun buildModels() {
        // Looked up once per build so each parameter can be compared with the image facet's name;
        // a null facet means no parameter gets the image strip.
        val imageFacet = product.switchMap.facetWithImage()
        product.switchMap.configurationMap.forEach { (parameterName, parameterValue) ->
            SwitchMapParameterTitleModel()
                .parameterName(parameterName)
                .value(valueForConfig(parameterName, product.switchMap))
                .id(parameterName)
                .addTo(this)

            // Both branches reuse the id "configurations:<name>", so a parameter keeps the same id
            // even if its row type changes.
            if (parameterName == imageFacet?.name) {
                SwitchMapImagesModel2().apply {
                    id("configurations:$parameterName")
                    configurations = parameterValue
                    this.parameterName = parameterName
                    listener = this@SwitchMapController.listener
                }.addTo(this)
            } else {
                SwitchMapButtonsModel_().apply {
                    id("configurations:$parameterName")
                    configurations = parameterValue
                    this.parameterName = parameterName
                    listener = this@SwitchMapController.listener
                }.addTo(this)
            }
        }

        if (isShowConfigurations) {
            // The height is 8 dp, converted with the system display density; at density 2.75 it is
            // 22 px after rounding.
            SpaceModel_()
                .id("space")
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height((Resources.getSystem().displayMetrics.density * 8).roundToInt())
                .addTo(this)

            // One counter is shared by the lambda and by the dividers added directly, so each
            // divider added in one build takes the next index.
            var dividerIndex = 0
            val appendDivider: () -> Unit = {
                DividerModel_()
                    .id("divider:$${dividerIndex++}")
                    .addTo(this@SwitchMapController)
            }

            if (product.analogs.isNotEmpty()) {
                // The leading divider separates the analogs from the parameter rows, so it is
                // added only when parameter rows exist.
                if (product.switchMap.configurationMap.isNotEmpty()) {
                    DividerModel_()
                        .id("divider:${dividerIndex++}")
                        .addTo(this)
                }

                SwitchMapTitleModel().apply {
                    // The string resource id doubles as the model id, which keeps the two section
                    // titles distinct.
                    id(R.string.text_configurations_switch_analogs.toLong())
                    textRes = R.string.text_configurations_switch_analogs
                }.addTo(this)

                SpaceModel_()
                    .id("appropriate_variants")
                    .width(ViewGroup.LayoutParams.MATCH_PARENT)
                    .height((Resources.getSystem().displayMetrics.density * 4).roundToInt())
                    .addTo(this)

                product.analogs.forEachIndexed { index, analog ->
                    ConfigurationModel()
                        .product(analog)
                        .selected(analog.key == product.productKey)
                        .listener(listener)
                        .id("configuration:${analog.key}")
                        .addTo(this)
                    // Dividers go only between rows, never after the last: with three analogs, the
                    // lambda runs after index 0 and index 1, but not after index 2.
                    if (index < product.analogs.size - 1) {
                        appendDivider()
                    }
                }
            }

            // This divider is added whenever the section has items, because something (parameter
            // rows or analogs) is expected above it.
            if (product.configurations.isNotEmpty()) {
                DividerModel_()
                    .id("divider:${dividerIndex++}")
                    .addTo(this)

                SwitchMapTitleModel().apply {
                    id(R.string.text_configurations_switch_other_configs.toLong())
                    textRes = R.string.text_configurations_switch_other_configs
                }.addTo(this)

                SpaceModel_()
                    .id("other_variants")
                    .width(ViewGroup.LayoutParams.MATCH_PARENT)
                    .height((Resources.getSystem().displayMetrics.density * 4).roundToInt())
                    .addTo(this)

                // Rows here are keyed "configuration:<key>" just like the analog rows, so a key
                // that appears in both lists produces the same id twice.
                product.configurations.forEachIndexed { index, analog ->
                    ConfigurationModel()
                        .product(analog)
                        .selected(analog.key == product.productKey)
                        .listener(listener)
                        .id("configuration:${analog.key}")
                        .addTo(this)
                    if (index < product.configurations.size - 1) {
                        appendDivider()
                    }
                }
            }
        }
    }

    // Only the parameter shown with images gets its selected value in the title.
    private fun valueForConfig(parameterName: String, switchMap: SwitchMap): String? {
        // Recomputed here, so the method does not depend on the facet found in buildModels.
        val imageFacet = switchMap.facetWithImage()
        if (parameterName != imageFacet?.name) {
            return null
        }

        // Takes the last SELECTED entry of that parameter; it returns null if the parameter is
        // absent, its list is null, nothing is selected, or the entry has no name.
        return switchMap.configurationMap.entries
            .firstOrNull { it.key == parameterName }
            ?.value
            ?.lastOrNull { it.state == ConfigurationMapEntry.State.SELECTED }
            ?.name
    }

    fun setProduct(product: ConfigurationsSwitchMapProduct, isShowConfigurations: Boolean) {
        this.product = product
        this.isShowConfigurations = isShowConfigurations
        // Each call triggers a full rebuild, even if the product and flag have not changed.
        requestModelBuild()
    }

    /**
     * Joins the button, image and configuration-row callbacks, so one object can serve every model
     * built above.
     */
    interface Listener :
        SwitchMapButtonsModel.OnConfigurationSelectedListener,
        SwitchMapImagesModel.ImageSelectionListener,
        ConfigurationItemModel.ConfigurationClickListener
}
