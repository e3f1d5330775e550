/*
 * Builds a town label: the type's short name and a space, then the name; a town without a type
 * gives just its name.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.geo.Town

object TownDisplayNameMapper : Function1<Town, String> {
  override fun invoke(town: Town): String {
    return StringBuilder().apply {
      town.type?.also { type ->
        append(type.shortName)
        append(" ")
      }
      append(town.name)
    }.toString()
  }
}
