/*
 * Formats a town as its type's short name, a space and then the name, or as the name alone when
 * the town has no type.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.geo.Town

import io.reactivex.functions.Function

internal object TownNameFunction : Function<Town, String> {

    @Override
    override fun apply(t: Town): String {
        return StringBuilder().apply {
            if(t.type != null) {
                append(t.type?.shortName)
                append(' ')
            }
            append(t.name)
        }.toString()
    }
}
