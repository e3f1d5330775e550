/*
 * Wraps a loaded user name in a success result tagged with the UserName class, returned as Any.
 */
package by.dorrinix.catalog.screen.order_checkout.address

import by.dorrinix.catalog.core.backend.entity.user.UserName
import by.dorrinix.core.network.NetworkResult

object UserNameResultWrapper : Function1<UserName, Any> {
    override fun invoke(userName: UserName) = NetworkResult.Success(UserName::class.java, userName)
}
