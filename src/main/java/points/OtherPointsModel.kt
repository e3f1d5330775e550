/*
 * A static Epoxy row that inflates other_points_view and binds no data, so its holder has no views
 * to find.
 */
package points

import by.dorrinix.catalog.R
import by.dorrinix.ui.base.ViewHolderModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class OtherPointsModel : EpoxyModelWithHolder<OtherPointsModel.OtherPointsHolder>() {

    override fun getDefaultLayout(): Int = R.layout.other_points_view

    class OtherPointsHolder : ViewHolderModel()
}
