/*
 * Converts a backend towns response into a TownsEntity that keeps the response's page. For each
 * town it builds a display address and a region line.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.geo.Towns
import app.delivery.town.TownEntity
import app.delivery.town.TownsEntity

class TownsMapper(private val interactor: CityInteractor) : (Any?) -> Any? {

    override fun invoke(r: Any?): Any? {
        val townsResponse = r as Towns

        val page = townsResponse.page
        val towns = townsResponse.towns.map { t ->
            val name = t.name
            val address = buildString {
                // The type's short name goes before the name unless the type id is "city". For
                // example, type "v." with name "Oak" gives "v. Oak", while a city stays "Oak".
                if (t.type != null && t.type?.id != "city") {
                    append(t.type?.shortName)
                    append(' ')
                }
                append(t.name)
            }
            val region = buildString {
                // The district and region parts are added only when isDistrictCenter or
                // isRegionCenter is exactly false. A null flag, like true, skips that part.
                if (t.isDistrictCenter == false && t.district != null) {
                    append(t.district?.name)
                    append(' ')
                    append(t.district?.type?.fullName)
                }
                if (t.isRegionCenter == false && t.region != null) {
                    // The comma is added only after a district part. For example, "North district"
                    // followed by "East region" gives "North district, East region".
                    if (this.length > 0) {
                        append(", ")
                    }
                    append(t.region?.name)
                    append(' ')
                    append(t.region?.type?.fullName)
                }
            }

            TownEntity(name, t.id, address, region)
        }

        return TownsEntity(towns, page)
    }
}
