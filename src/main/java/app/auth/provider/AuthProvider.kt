/*
 * Contract for a social login provider: login starts the flow from an activity, and the outcome is
 * reported through Callback's methods.
 */
package app.auth.provider

import androidx.fragment.app.FragmentActivity
import social.SocialNetwork

interface AuthProvider {

    val type: SocialNetwork

    fun login(activity: FragmentActivity)

    interface Callback {

        fun onAccessTokenReceived(accessToken: String)

        fun onIdTokenReceived(accessToken: String)

        fun onFailure()

        fun cancel()

    }

}
