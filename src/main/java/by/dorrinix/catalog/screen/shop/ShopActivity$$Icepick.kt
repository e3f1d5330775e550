/*
 * Copies ShopActivity's shop field into a Bundle on save and back out on restore, with keys under
 * a fixed class-name prefix; restore does nothing when it gets no Bundle.
 */
package by.dorrinix.catalog.screen.shop

import android.os.Bundle

import by.dorrinix.catalog.core.backend.entity.shop.Shop

import icepick.Bundler
import icepick.Injector

class `ShopActivity$$Icepick`<T : ShopActivity> : Injector.Object<T>() {
    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val helper = Injector.Helper("by.dorrinix.catalog.screen.shop.ShopActivity\$\$Icepick.", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle?) {
        if (state == null) {
            return
        }
        // Restore reads the shop before calling super, while save calls super first.
        target.shop = helper.getParcelable(state, "shop") as Shop?
        super.restore(target, state)
    }

    override fun save(target: T, state: Bundle?) {
        super.save(target, state)
        helper.putParcelable(state, "shop", target.shop)
    }
}
