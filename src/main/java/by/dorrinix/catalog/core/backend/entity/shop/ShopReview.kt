/*
 * Models one shop review from JSON, with its author, the shop's reply and a normalized rating, and
 * carries it through a Parcel. Nullable nested objects and boxed values are written after an int
 * flag: 0 means null, and 1 means the value follows. createFromParcel reads the flag first to
 * decide whether to read further. Author and comment are written inline through their own
 * writeToParcel and read back through their CREATOR, so no class name is stored for them.
 */
package by.dorrinix.catalog.core.backend.entity.shop

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class ShopReview(
        @SerializedName("id")
        val id: Long,

        /** Автор отзыва. */
        @SerializedName("author")
        val author: ShopReviewAuthor?,

        /** Дата добавления отзыва. */
        @SerializedName("created_at")
        val time: Date?,

        /** Относительное время. */
        @SerializedName("created_at_relative")
        val createdAtRelative: String?,

        /** Оценка (из 5ти) */
        @SerializedName("rating")
        val fullRating: Int?,

        /** Заголовок. */
        @SerializedName("summary")
        val summary: String?,

        /** Текст. */
        @SerializedName("text")
        val body: String?,

        /** Коментарий магазина к отзыву. */
        @SerializedName("shop")
        val comment: ShopReviewComment?,

        /** Отзыв дан по PRIME-заказу. */
        @SerializedName("order_is_prime")
        val orderIsPrime: Boolean?
): Parcelable {

    /**
     * The scale that turns fullRating into the 0..1 fraction in rating: 4 of 5 gives 0.8, and a
     * null rating gives 0f. The result is not clamped to that range.
     */
    object Limits {
        const val RATING = 5
    }

    /** Оценка (0..1) */
    val rating
        get() = if (fullRating != null) fullRating / Limits.RATING.toFloat() else 0f

    override fun describeContents() = 0

    /**
     * The field order here must mirror createFromParcel one to one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)

        if (author == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            author.writeToParcel(out, flags)
        }

        out.writeSerializable(time)
        out.writeString(createdAtRelative)

        if (fullRating == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(fullRating)
        }

        out.writeString(summary)
        out.writeString(body)

        if (comment == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            comment.writeToParcel(out, flags)
        }

        // The Boolean is written as two ints, the presence flag and then 1 for true or 0 for
        // false; on reading, any non-zero second int counts as true.
        if (orderIsPrime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (orderIsPrime) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<ShopReview> {

            override fun newArray(size: Int): Array<ShopReview?> = arrayOfNulls(size)

            // The readInt() calls in the if conditions consume the presence flags, so each branch
            // reads its value only when the flag was 1.
            override fun createFromParcel(parcel: Parcel) = ShopReview(
                    id = parcel.readLong(),

                    author = if (parcel.readInt() == 0) null else ShopReviewAuthor.CREATOR.createFromParcel(parcel),

                    time = parcel.readSerializable() as Date?,
                    createdAtRelative = parcel.readString(),


                    fullRating = if (parcel.readInt() == 0) null else parcel.readInt(),
                    summary = parcel.readString(),
                    body = parcel.readString(),

                    comment = if (parcel.readInt() == 0) null else ShopReviewComment.CREATOR.createFromParcel(parcel),
                    orderIsPrime = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }
    }
}
