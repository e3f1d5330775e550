/*
 * Epoxy model that only inflates the model_divider_shadow layout. Its holder binds no views, and
 * the annotation processor generates the concrete model.
 */
package by.dorrinix.catalog.ui.epoxy.model

import by.dorrinix.catalog.R
import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.model_divider_shadow)
abstract class DividerShadowModel : EpoxyModelWithHolder<DividerShadowModel.DividerShadowViewHolder>() {

    class DividerShadowViewHolder : BaseEpoxyHolder()
}
