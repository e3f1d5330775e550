/*
 * Holds the current user name in memory only; it starts out null.
 */
package by.dorrinix.catalog.core.storage.user

import by.dorrinix.catalog.core.backend.entity.user.UserName

class UserNameStorage() {

    var userName: UserName? = null
}
