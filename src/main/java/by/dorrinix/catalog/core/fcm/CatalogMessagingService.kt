/*
 * Receives a Gson instance, an Android Context, an account model and a notification creator
 * through its constructor, but its body declares no members.
 */
package by.dorrinix.catalog.core.fcm

import android.content.Context

import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.fcm.notification.CatalogNotificationCreator

import com.google.gson.Gson

class CatalogMessagingService(
    private val gson: Gson,
    private val context: Context,
    private val accountModel: AccountModel,
    private val notificationCreator: CatalogNotificationCreator
) {

}
