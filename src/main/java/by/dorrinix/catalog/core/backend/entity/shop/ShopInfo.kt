/*
 * Aggregates what is known about one shop, as mapped from JSON, and flattens it into an Android
 * parcel. writeToParcel walks the fields in constructor order. createFromParcel reads the same
 * sequence straight into the matching constructor arguments. Nullable nested objects, lists and
 * the Boolean get an int flag first, 0 for null and 1 for present. Strings, Uris and the Date rely
 * on Parcel's own null handling. Nested shop types write themselves in place and are read back
 * through their CREATOR.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class ShopInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("url") val url: Uri?,
    @SerializedName("html_url") val htmlUrl: String?,
    @SerializedName("title") val name: String?,
    @SerializedName("status") val status: ShopStatus?,
    @SerializedName("logo") val logo: ShopLogo?,
    @SerializedName("order_processing") val orderProcessing: ShopInfoOrderProcessing?,
    @SerializedName("customer") val registration: ShopRegistration?,
    @SerializedName("registration_date") val registrationDate: Date?,
    @SerializedName("payment_methods") val payments: List<ShopPaymentMethod>?,
    @SerializedName("payment_confirmation_documents") val checks: List<ShopCheck>?,
    @SerializedName("reviews") val reviews: ShopReviews?,
    @SerializedName("success_rating") val shopSuccessRating: ShopSuccessRating?,
    @SerializedName("is_new_shop") val isNewShop: Boolean?,
    @SerializedName("service_contacts") val serviceContacts: ShopContacts?,
    @SerializedName("pages") val pages: ShopPages?,
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("font_color") val fontColor: String?,
    @SerializedName("privacy_policy") val privacyPolicy: Uri?
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The id is a non-null Long and is written bare, with no presence flag.
        out.writeLong(id)
        out.writeParcelable(url, flags)
        out.writeString(htmlUrl)
        out.writeString(name)
        // Flag 0 means null and nothing else follows; flag 1 is followed by the nested object's
        // own fields, so the reader checks the flag before delegating to that type's CREATOR.
        if (status == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
        if (logo == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            logo.writeToParcel(out, flags)
        }
        if (orderProcessing == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            orderProcessing.writeToParcel(out, flags)
        }
        if (registration == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            registration.writeToParcel(out, flags)
        }
        // writeSerializable copes with a null Date, and the reader casts the result back to Date?.
        out.writeSerializable(registrationDate)
        // Lists use the flag, then the element count, then each element. For two payment methods
        // the stream is 1, 2, record, record, while an empty list gives 1, 0 and reads back as an
        // empty list, not null.
        if (payments == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(payments.size)
            for (value in payments)
                value.writeToParcel(out, flags)
        }
        if (checks == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(checks.size)
            for (value in checks)
                value.writeToParcel(out, flags)
        }
        if (reviews == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            reviews.writeToParcel(out, flags)
        }
        if (shopSuccessRating == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            shopSuccessRating.writeToParcel(out, flags)
        }
        // The Boolean needs two ints: the presence flag, then 1 for true or 0 for false, so null,
        // false and true stay distinct.
        if (isNewShop == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isNewShop) 1 else 0)
        }
        if (serviceContacts == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            serviceContacts.writeToParcel(out, flags)
        }
        if (pages == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            pages.writeToParcel(out, flags)
        }
        // The plain strings and the privacy Uri close the record and must stay last, in this
        // order, on both sides.
        out.writeString(backgroundColor)
        out.writeString(fontColor)
        out.writeParcelable(privacyPolicy, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopInfo> = object : Parcelable.Creator<ShopInfo> {
            // Kotlin evaluates the arguments left to right, which is what keeps reading inside
            // this constructor call aligned with the write order. Moving a field here without
            // changing writeToParcel shifts every later read.
            override fun createFromParcel(parcel: Parcel) = ShopInfo(
                parcel.readLong(),
                parcel.readParcelable<Uri>(ShopInfo::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ShopStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShopLogo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShopInfoOrderProcessing.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShopRegistration.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null
                else {
                    // The size pre-sizes the ArrayList and drives repeat, so a count of 0 yields
                    // an empty list.
                    val size = parcel.readInt()
                    ArrayList<ShopPaymentMethod>(size).also { list ->
                        repeat(size) { list.add(ShopPaymentMethod.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null
                else {
                    val size = parcel.readInt()
                    ArrayList<ShopCheck>(size).also { list ->
                        repeat(size) { list.add(ShopCheck.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else ShopReviews.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShopSuccessRating.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ShopContacts.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShopPages.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<Uri>(ShopInfo::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<ShopInfo?> = arrayOfNulls(size)
        }
    }
}
