package hooks

import app.auth.UserLoginCallback

/**
 * Hooks the app sets into the sign-in flow. [loginListener] is told of every login once the
 * account has been stored.
 */
object AuthHooks {

    @JvmField
    var loginListener: UserLoginCallback? = null
}
