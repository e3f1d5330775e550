/*
 * Saves the user's id, avatar, email, SMS-validation flag and phone as account user data. It then
 * returns the same user, so it fits a mapping chain.
 */
package by.dorrinix.authentication

import by.dorrinix.authentication.core.entity.User

internal class UserDataStorer(private val manager: OnlinerAccountManager) : (User) -> User {
    override fun invoke(user: User): User {
        // With no current account nothing is written, but the user is still returned.
        manager.requireAccount()?.let { account ->
            manager.accountManager.let { accountManager ->
                accountManager.setUserData(account, "id", user.id.toString())
                accountManager.setUserData(account, "avatar", user.avatar)
                accountManager.setUserData(account, "email", user.email)
                // The flag is stored as its text form, for example "true".
                accountManager.setUserData(account, "sms_validate", user.isSmsValidated.toString())
                accountManager.setUserData(account, "phone", user.phone)
            }
        }
        return user
    }

}
