/*
 * Wraps a group status as a navigation target and parcels it by handing the work straight to that
 * status, so the parcel holds exactly what GroupStatus writes and reads.
 */
package by.dorrinix.catalog.core.backend.entity.navigation

import android.os.Parcel
import android.os.Parcelable
import by.dorrinix.catalog.core.backend.entity.second.GroupStatus

class NavigationSelviVex(val groupStatus: GroupStatus) : NavigationUrls, Parcelable {

    /**
     * No presence flag is written, because groupStatus is non-null and the Creator always reads it
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = groupStatus.writeToParcel(parcel, flags)

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<NavigationSelviVex> {
        override fun createFromParcel(parcel: Parcel): NavigationSelviVex {
            return NavigationSelviVex(GroupStatus.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<NavigationSelviVex?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationSelviVex> = Creator()
    }
}
