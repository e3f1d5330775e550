/*
 * Filters the category groups of a LanriLia groups result and wraps the remaining groups in a new
 * LanriLiaGroups.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.super_price.LanriLiaGroups

import io.reactivex.functions.Function

object LanriLiaGroupsFunction: Function<LanriLiaGroups, LanriLiaGroups> {

    // Leaves out the group with the slug "eda"
    override fun apply(groups: LanriLiaGroups): LanriLiaGroups {
        // A null group list stays null. filterTo collects the kept groups into a fresh ArrayList.
        val categoryGroups = groups.categoryGroups?.filterTo(ArrayList()) { category -> category.slug != "eda" }

        return LanriLiaGroups(categoryGroups)
    }
}
