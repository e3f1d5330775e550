package by.dorrinix.catalog.core.backend.entity.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Реализация ссылок главной страницы.
 *
 * @property categoryUrl is link for get navigation menu data.
 * @property categoryPageUrl is link for get category page data.
 */
class NavigationMainUrls(
    @field:SerializedName(Keys.CATEGORY) val categoryUrl: Uri?,
    @field:SerializedName(Keys.CATEGORY_PAGE) val categoryPageUrl: Uri?
) : NavigationUrls, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when categoryPageUrl has version=draft exactly. A null URL or a missing parameter
     * gives false.
     */
    fun isDraftMainPage(): Boolean {
        return categoryPageUrl?.getQueryParameter(Values.VERSION) == Values.DRAFT
    }

    /**
     * containsAll ignores order and position, so ".../pages/main" and ".../main/x/pages" both
     * count. A null categoryPageUrl gives an empty list and so false.
     */
    fun isMainPage(): Boolean {
        val pathSegments = categoryPageUrl?.pathSegments ?: emptyList()
        return pathSegments.containsAll(Values.MAIN_PAGE)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order (categoryUrl, then categoryPageUrl) must match the read order in
        // createFromParcel, because both fields have the same type and a swap would go unnoticed.
        out.writeParcelable(categoryUrl, flags)
        out.writeParcelable(categoryPageUrl, flags)
    }

    /**
     * Возможные значения параметров ссылок.
     */
    object Values {
        /** Параметр версии страницы. */
        const val VERSION = "version"

        /** Параметр версии страницы — черновик. */
        const val DRAFT = "draft"

        /** Путь к главной странице каталога. */
        val MAIN_PAGE = listOf("pages", "main")
    }

    /**
     * Ключи параметров ссылок.
     */
    object Keys {
        /** Ссылка получения данных для меню. */
        const val CATEGORY = "catalog.navigation"

        /** Ссылка получения данных главной страницы. */
        const val CATEGORY_PAGE = "catalog.main.widgets"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigationMainUrls> {

            override fun createFromParcel(parcel: Parcel): NavigationMainUrls {
                return NavigationMainUrls(
                    parcel.readParcelable(NavigationMainUrls::class.java.classLoader),
                    parcel.readParcelable(NavigationMainUrls::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<NavigationMainUrls?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Возвращает ссылки на основе данных ответа API.
         *
         * @param urls are data to get links from.
         * @return navigation links.
         */
        fun from(urls: Map<String, String>): NavigationMainUrls {
            // A missing key leaves that link null rather than failing, so both properties may be
            // null.
            val category = from(urls, Keys.CATEGORY)
            val categoryPage = from(urls, Keys.CATEGORY_PAGE)
            return NavigationMainUrls(category, categoryPage)
        }

        /**
         * Возвращает ссылку по ключу из ответа API.
         *
         * @param urls are data to get link from.
         * @param key is string key to get link from.
         * @return url is parsed url or null.
         */
        private fun from(urls: Map<String, String>, key: String): Uri? {
            // An absent key or a null value gives null. Any other string, empty included, goes to
            // Uri.parse, which does not validate it.
            return if (urls.containsKey(key) && urls[key] != null) {
                Uri.parse(urls[key])
            } else {
                null
            }
        }
    }
}
