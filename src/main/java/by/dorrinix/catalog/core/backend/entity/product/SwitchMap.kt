/*
 * Holds product configuration data mapped from JSON by Gson and moves it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order: the map as its size followed by each key, entry count and entries,
 * then the facet count and facets, then the color parameter, the analog list and the navigation
 * view name. facetWithImage reads only colorParameter and configurationFacets.
 */
package by.dorrinix.catalog.core.backend.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SwitchMap(

    @SerializedName("map")
    val configurationMap: Map<String, List<ConfigurationMapEntry>> = HashMap(),

    @SerializedName("configuration_facets")
    val configurationFacets: List<ConfigurationFacet> = emptyList(),

    @SerializedName("color_parameter")
    val colorParameter: String?,

    @SerializedName("analogs")
    val analogs: List<String> = emptyList(),

    @SerializedName("group_navigation_view")
    val groupNavigationView: GroupNavigationView
): Parcelable {

    // Facet of the color parameter, if there is one
    fun facetWithImage(): ConfigurationFacet? {
        if (colorParameter == null) {
            return null
        }
        // Returns the first facet whose parameterKey equals colorParameter, or null when none
        // matches.
        return configurationFacets.firstOrNull { it.parameterKey == colorParameter }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(configurationMap.size)
        configurationMap.entries.forEach { entry ->
            out.writeString(entry.key)
            out.writeInt(entry.value.size)
            // Entries write themselves and are read back through ConfigurationMapEntry.CREATOR, so
            // both sides share that nested layout.
            entry.value.forEach { map -> map.writeToParcel(out, flags)  }
        }

        out.writeInt(configurationFacets.size)
        configurationFacets.forEach { item -> item.writeToParcel(out, flags) }

        out.writeString(colorParameter)
        out.writeStringList(analogs)
        // Only the constant's name is stored, and valueOf on the reading side throws if it matches
        // no constant.
        out.writeString(groupNavigationView.name)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SwitchMap> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): SwitchMap {

                val mapSize = source.readInt()
                // Keys are typed as nullable because readString can return null, and the
                // LinkedHashMap keeps keys in the order they were written.
                val configurationMap = LinkedHashMap<String?, List<ConfigurationMapEntry>>(mapSize)
                repeat(mapSize) {
                    val key = source.readString()
                    val entryCount = source.readInt()
                    val entries = ArrayList<ConfigurationMapEntry>(entryCount)
                    repeat(entryCount) {
                        entries.add(ConfigurationMapEntry.CREATOR.createFromParcel(source))
                    }
                    configurationMap[key] = entries
                }

                val facetCount = source.readInt()
                val configurationFacets = ArrayList<ConfigurationFacet>(facetCount)
                repeat(facetCount) {
                    configurationFacets.add(ConfigurationFacet.CREATOR.createFromParcel(source))
                }

                val colorParameter = source.readString()
                val analogs = source.createStringArrayList()!!
                val groupNavigationView = GroupNavigationView.valueOf(source.readString()!!)

                return SwitchMap(
                    configurationMap as Map<String, List<ConfigurationMapEntry>>,
                    configurationFacets,
                    colorParameter,
                    analogs,
                    groupNavigationView
                )
            }

            override fun newArray(size: Int): Array<SwitchMap?> = arrayOfNulls(size)
        }
    }
}
