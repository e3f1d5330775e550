package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName as b_2

/**
 * FLAG and NAVIGATION are the types returned by the flag and navigation content classes.
 */
enum class ProductParameterContentType {

    @b_2("bool") FLAG,

    @b_2("link") NAVIGATION,

    @b_2("string") TEXT
}
