/*
 * Declares an Epoxy holder with no members of its own beyond what BaseEpoxyHolder supplies.
 */
package by.dorrinix.catalog.screen.orders.controller.model

import by.dorrinix.catalog.ui.epoxy.BaseEpoxyHolder

class StatusHeaderHolder : BaseEpoxyHolder() {
}
