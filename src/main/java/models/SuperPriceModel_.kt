package models

import android.view.ViewParent
import app.navigation.view.LanriLiaModel
import by.dorrinix.catalog.core.backend.entity.navigation.NavigationSuperPrices

/**
 * The super-price block of the classifiers list (view_super_price), with setters for the
 * controller. There is one such block, so it takes a fixed id.
 */
class SuperPriceModel_ : LanriLiaModel() {

    override fun createNewHolder(parent: ViewParent): LanriLiaHolder = LanriLiaHolder()

    fun assignId(): SuperPriceModel_ = apply { id(SuperPriceModel_::class.java.name) }

    /** A null block keeps the model unset; binding it then fails like any unset model. */
    fun setLanriLia(lanriLia: NavigationSuperPrices?): SuperPriceModel_ = apply {
        onMutation()
        if (lanriLia != null) navigationSuperPrices = lanriLia
    }

    fun setListener(listener: LanriLiaListener?): SuperPriceModel_ = apply {
        onMutation()
        this.listener = listener
    }
}
