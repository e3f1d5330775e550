package by.dorrinix.catalog.core.backend.entity.product

import com.google.gson.annotations.SerializedName as b_2

enum class ProductStatus {
    @b_2("active")
    ACTIVE,

    /**
     * Tagged "old", not "deprecated"; renaming the constant leaves this tag unchanged.
     */
    @b_2("old")
    DEPRECATED,

    @b_2("new")
    NEW
}
