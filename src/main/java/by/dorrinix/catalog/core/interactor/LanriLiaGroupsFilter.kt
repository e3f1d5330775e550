/*
 * Builds a new groups object from the filtered category groups. A null group list stays null.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroups

// Drops the "eda" category group.
object LanriLiaGroupsFilter : Function1<LanriLiaGroups, LanriLiaGroups> {

    override fun invoke(lanriLiaGroups: LanriLiaGroups) =
            LanriLiaGroups(lanriLiaGroups.categoryGroups?.filter { it.slug != "eda" })
}
