/*
 * Epoxy model for the info row under a product's parameters, built on EvlaDorParametersInfoModel.
 * withDefaultId gives the row a fixed string id, so it keeps the same id from one build to the
 * next. addTo adds it and records its state for the debug check that the bind hooks run. It
 * declares no equals or hashCode of its own, so comparison comes from the superclass.
 */
package productparameter

import android.view.ViewParent
import app.product.parameter.EvlaDorParametersInfoModel
import by.dorrinix.catalog.R
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GeneratedModel

/**
 * Generated form of [EvlaDorParametersInfoModel], the info row under the parameters; it has no
 * attributes, so one id serves every instance.
 */
class ProductParametersFooterModel : EvlaDorParametersInfoModel(), GeneratedModel<EvlaDorParametersInfoModel.EvlaDorParametersInfoHolder> {

    /** Gives the row the one id all footers share. */
    fun withDefaultId(): ProductParametersFooterModel {
        id("ProductParametersFooterModel")
        return this
    }

    override fun getDefaultLayout(): Int = R.layout.view_second_offer_parameters_info

    override fun createNewHolder(parent: ViewParent): EvlaDorParametersInfoModel.EvlaDorParametersInfoHolder =
        EvlaDorParametersInfoModel.EvlaDorParametersInfoHolder()

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Runs before bind and fails with this message if the state differs from what addTo recorded.
     */
    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, objectToBind: EvlaDorParametersInfoModel.EvlaDorParametersInfoHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: EvlaDorParametersInfoModel.EvlaDorParametersInfoHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }
}
