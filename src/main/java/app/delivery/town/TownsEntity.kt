/*
 * Holds one page of towns with its Page metadata; toString prints both.
 */
package app.delivery.town

import by.dorrinix.catalog.core.backend.Page

data class TownsEntity(
    val towns: List<TownEntity>,
    val page: Page
) {

    override fun toString(): String {
        return "TownsEntity(towns=$towns, page=$page)"
    }
}
