/*
 * Holds four nullable strings (a title, a message and two links) and makes them Parcelable.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back in that same
 * order. The two sequences must change together, or values land in the wrong fields.
 */
package social

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class AcceptSiteRulesEntity(
        val title: String?,
        val message: String?,
        val rulesLink: String?,
        val policyLink: String?
) : Parcelable {

    /**
     * None of the fields is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(rulesLink)
        dest.writeString(policyLink)
    }

    companion object {

        @JvmField
        val CREATOR: Creator<AcceptSiteRulesEntity> = object : Creator<AcceptSiteRulesEntity> {
            override fun newArray(size: Int): Array<AcceptSiteRulesEntity?> = arrayOfNulls(size)

            // Named arguments are evaluated in the order written, so title is read first, matching
            // the write order.
            override fun createFromParcel(source: Parcel): AcceptSiteRulesEntity = AcceptSiteRulesEntity(
                    title = source.readString(),
                    message = source.readString(),
                    rulesLink = source.readString(),
                    policyLink = source.readString()
            )
        }
    }

}
