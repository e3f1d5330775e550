package app.activity

import android.app.Activity

/**
 * Binds whatever an activity needs once it exists; ActivityBinder is the no-op one the app
 * registers.
 */
interface ActivityBinding {

    fun bindActivity(activity: Activity)
}
