/*
 * Mutable holder for a user name; null until assigned.
 */
package app.user

import by.dorrinix.catalog.core.backend.entity.user.UserName

class UserNameHolder {
    var userName: UserName? = null
}
