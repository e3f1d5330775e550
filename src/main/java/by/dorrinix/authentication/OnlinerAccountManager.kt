/*
 * Concrete account manager with a static holder that Java code can read and set as a plain field.
 */
package by.dorrinix.authentication

import android.content.Context

class OnlinerAccountManager(context: Context) : OnlinerAccountManagerBase(context) {

    companion object {
        @JvmField
        var instance: OnlinerAccountManager? = null
    }

}
