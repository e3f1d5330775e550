/*
 * Empty ViewHolderModel subclass; TouchableImageEpoxyModel bounds its holder type by it.
 */
package ui.epoxy

import by.dorrinix.ui.base.ViewHolderModel

abstract class BaseEpoxyModel : ViewHolderModel() {

}
