/*
 * Reads the private mPopup field declared on cl from obj by reflection, logs any failure and
 * returns null instead.
 */
package by.dorrinix.catalog.util

import timber.log.Timber

object PopupReflection {

    fun getPopupField(obj: Any, cl: Class<*>): Any? {
        return try {
            val mpopup = cl.getDeclaredField("mPopup")
            mpopup.isAccessible = true

            mpopup[obj]
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    }

}
