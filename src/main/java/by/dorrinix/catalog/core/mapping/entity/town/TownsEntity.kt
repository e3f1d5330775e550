/*
 * Pairs one page of towns with its Page details and compares them by value: two instances are
 * equal when both the town list and the page are equal, and hashCode is built from the same two
 * fields.
 */
package by.dorrinix.catalog.core.mapping.entity.town

import by.dorrinix.catalog.core.backend.Page

class TownsEntity(
        val towns: List<TownEntity>,
        val page: Page) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TownsEntity) return false

        if (towns != other.towns) return false
        if (page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        var result = towns.hashCode()
        result = 31 * result + page.hashCode()
        return result
    }

    override fun toString(): String {
        return "TownsEntity(towns=$towns, page=$page)"
    }
}
