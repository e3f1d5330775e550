/*
 * Declares an Epoxy model with no attributes and no bind logic, whose holder binds no views.
 */
package by.dorrinix.catalog.screen.super_price.holder

import by.dorrinix.ui.base.BaseEpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class LanriLiaProductsEmptyModel : EpoxyModelWithHolder<LanriLiaProductsEmptyModel.LanriLiaProductsEmptyHolder>() {

    class LanriLiaProductsEmptyHolder : BaseEpoxyHolder()

}
