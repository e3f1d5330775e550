/*
 * Bundles a Gson instance, a Context, an AccountModel and a PushEventFactory as public read-only
 * properties, with no behaviour of its own.
 */
package app.accountdata

import android.content.Context
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import com.google.gson.Gson
import push.notification.PushEventFactory

class AccountStorage(
    val gson: Gson,
    val context: Context,
    val accountModel: AccountModel,
    val store: PushEventFactory,
)
