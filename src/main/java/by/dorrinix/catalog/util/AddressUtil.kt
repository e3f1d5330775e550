/*
 * Decides whether a saved user address matches the address and contacts held in checkout state,
 * comparing town, address fields, contact fields and comment one by one.
 */
package by.dorrinix.catalog.util

import by.dorrinix.authentication.core.account.OnlinerAccount
import by.dorrinix.catalog.core.backend.entity.user.UserAddress
import by.dorrinix.catalog.screen.add_delivery_order.UserContacts
import by.dorrinix.catalog.screen.checkout.chechout_sync.CheckoutFlowStateAddress

object AddressUtil {
    /**
     * Returns false at the first differing field. Nulls carry through the safe calls, so when all
     * three arguments are null every comparison holds and the result is true.
     */
    fun isSameAddress(
        userAddress: UserAddress?,
        address: CheckoutFlowStateAddress?,
        phoneState: UserContacts?
    ): Boolean {
        // Town ids are compared directly, so null on one side against an id on the other counts as
        // different.
        if (userAddress?.geoTownId != address?.geoTownId) return false
        if (!isSameText(userAddress?.addressFields?.street, address?.street)) return false
        if (!isSameText(userAddress?.addressFields?.building, address?.building)) return false
        if (!isSameText(userAddress?.addressFields?.apartment, address?.apartment)) return false
        if (!isSameText(userAddress?.addressFields?.block, address?.block)) return false
        if (!isSameText(userAddress?.addressFields?.entrance, address?.entrance)) return false
        if (!isSameText(userAddress?.addressFields?.floor, address?.floor)) return false
        if (!isSameText(userAddress?.contacts?.firstName, phoneState?.firstName)) return false
        if (!isSameText(userAddress?.contacts?.secondName, phoneState?.secondName)) return false
        if (!isSameText(userAddress?.contacts?.email, phoneState?.email)) return false
        if (!isSameText(userAddress?.contacts?.phone, phoneState?.phone)) return false
        if (!isSameText(userAddress?.comment, address?.comment)) return false
        return true
    }
    
    // Null values count as empty text
    fun isSameText(a: String?, b: String?): Boolean {
        return with(OnlinerAccount.Type) { (a ?: String.empty) == (b ?: String.empty) }
    }
}
