/*
 * Epoxy row with a fixed layout and no attributes or bound views, so binding it sets no data.
 */
package by.dorrinix.catalog.screen.pickup_points_list.controller.model

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.holder_pickup_points_other)
abstract class OtherPointsModel : EpoxyModelWithHolder<OtherPointsModel.OtherPointsHolder>() {

    class OtherPointsHolder : BaseEpoxyHolder()
}
