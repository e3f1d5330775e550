/*
 * Describes one page of paged results, read by Moshi from last, current, limit, items and cursor,
 * and passed between Android components as a Parcelable. The companion supplies the Parcel creator
 * and starting pages whose limits differ by list: 30 for the general list and reviews, 1000 for
 * proposals, 100 for chat, 50 for orders, 20 for cities and 30 for tasks.
 */
package by.dorrinix.catalog.core.backend

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Page(
        @Json(name = "last")
        val last: Int,
        @Json(name = "current")
        var current: Int,
        @Json(name = "limit")
        val limit: Int,
        @Json(name = "items")
        val items: Int,
        @field:Json(name = "cursor")
        val cursor: String? = null
) : Parcelable {

    /**
     * True once current reaches or passes last; e.g. empty() (1 of 1) and emptyForOrders() (0 of
     * 0) both count as last already.
     */
    fun isLast(): Boolean {
        return current >= last
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order;
     * changing one side alone mixes up the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(last)
        writeInt(current)
        writeInt(limit)
        writeInt(items)
        // cursor may be null, and writeString and readString carry null through.
        writeString(cursor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = object : Parcelable.Creator<Page> {
            override fun createFromParcel(source: Parcel): Page = Page(
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<Page?> = arrayOfNulls(size)
        }

        /**
         * Создает пустой объект навигации.
         *
         * @return [Page] с пустыми значениями навигации
         */
        fun empty() = Page(
            last = 1,
            current = 1,
            limit = 30,
            items = 0
        )

        /**
         * Создает пустой объект навигации для списка предложений.
         *
         * @return [Page] с пустыми значениями для предложений
         */
        fun emptyForProposals() = Page(
                last = 1,
                current = 1,
                limit = 1000,
                items = 0
        )

        /**
         * Создает пустой объект навигации для отзывов.
         *
         * @return [Page] с пустыми значениями для отзывов
         */
        fun emptyForReviews() = Page(
                last = 1,
                current = 1,
                limit = 30,
                items = 0
        )

        fun emptyForChat() = Page(
                last = 1,
                current = 1,
                limit = 100,
                items = 0
        )

        /**
         * Starts at 0 of 0, so isLast() is true before anything is loaded.
         */
        fun emptyForOrders() = Page(
                last = 0,
                current = 0,
                limit = 50,
                items = 0
        )

        fun emptyForCities() = Page(
                last = 1,
                current = 1,
                limit = 20,
                items = 0
        )

        /**
         * Also 0 of 0, but unlike the other empty pages items is 1000 rather than 0.
         */
        fun emptyForTasks() = Page(
                last = 0,
                current = 0,
                limit = 30,
                items = 1000
        )
    }
}
