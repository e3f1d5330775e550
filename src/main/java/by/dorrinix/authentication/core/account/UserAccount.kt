/*
 * Adds nothing to Account; it only forwards the name and account type.
 */
package by.dorrinix.authentication.core.account

import android.accounts.Account

class UserAccount(name: String?, accountType: String) : Account(name, accountType)
