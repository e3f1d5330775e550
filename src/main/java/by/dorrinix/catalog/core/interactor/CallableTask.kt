/*
 * Packs a job selector and two untyped arguments into one Callable, so a single class can run many
 * unrelated background jobs on an executor. call() switches on type, and each branch casts first
 * and second back to the types it expects. A wrong pairing of type and arguments fails only when
 * call() runs, as a ClassCastException. The branches return comparison groups, navigation events,
 * filtered lists, list diffs, parsed messages or result codes. The file jobs lock on their storage
 * object, so a read and a write of the same file never overlap.
 */
package by.dorrinix.catalog.core.interactor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import app.zalnenor.ZalneNor
import by.dorrinix.catalog.core.backend.entity.product.ConfigurationMapEntry
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import by.dorrinix.catalog.core.backend.entity.shop.schema.Dictionary
import by.dorrinix.catalog.core.backend.entity.shop.schema.array.ArraySchema
import by.dorrinix.catalog.screen.tellenix.search.country.SearchCountryPresenter
import by.dorrinix.catalog.screen.configurations_switch.controller.model.SwitchMapButtonsModel
import by.dorrinix.catalog.screen.main.MainScreenActivity
import by.dorrinix.catalog.screen.new_shop.ShopActivity
import by.dorrinix.catalog.screen.selvivex_my.MySelviVexActivity
import by.dorrinix.catalog.screen.product.pages.second_offers.SelviVexFragment
import by.dorrinix.catalog.screen.streams.list.StreamsActivity
import by.dorrinix.catalog.screen.streams.player.StreamPlayerActivity
import androidx.collection.ArraySet
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Parser
import filestore.FileStoreHolder
import filestore.StoreContent
import logging.Logger
import messaging.BroadcastProcessor
import messaging.MessagingServiceStarter
import androidx.legacy.content.WakefulBroadcastReceiver
import model.items.KeyTitleItem
import protostorage.ProtoFileStorage
import resolveurl.ResolveUrlEvent
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several background jobs, chosen by [type], on the two captured values.
 */
class CallableTask : Callable<Any?> {
    /**
     * Selects the branch in call(); any value outside 0–12, negative ones included, falls through
     * to writeContent.
     */
    val type: Int
    val first: Any?
    val second: Any?

    constructor(first: Any?, type: Int, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Stores the list as first even though it is passed second, so branches that cast first to a
     * List work with either constructor.
     */
    constructor(second: Any?, list: List<*>?, type: Int) {
        this.type = type
        this.second = second
        this.first = list
    }

    /**
     * Overwrites the storage file with the serialized message; mode 0 is private and replaces the
     * old content. It holds the storage's monitor, which branch 10 also takes, and returns the
     * same message instance.
     */
    private fun writeMessage(): AbstractMessageLite<*, *> {
        val storage = first as ProtoFileStorage
        val message = second as AbstractMessageLite<*, *>
        synchronized(storage) {
            storage.context.openFileOutput(storage.fileName, 0).use { stream ->
                stream.write(message.toByteArray())
            }
            return message
        }
    }

    private fun startMessagingService(): Int {
        val context = first as Context
        val messageIntent = second as Intent
        // Touches the processor's lock so its class is initialized first.
        BroadcastProcessor.lock
        val starter = MessagingServiceStarter.instance()
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Starting service")
        }
        // The incoming intent goes onto the starter's queue; the service itself is started with a
        // separate intent that carries only the action and the package.
        starter.messagingEvents.offer(messageIntent)
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
        intent.setPackage(context.packageName)
        // Resolves (and caches) the class name of the app's messaging service.
        val className: String? = synchronized(starter) {
            val cached = starter.serviceClassName
            if (cached != null) {
                cached
            } else {
                val serviceInfo = context.packageManager.resolveService(intent, 0)?.serviceInfo
                // Only a successful lookup is cached; when nothing resolves, or the service is in
                // another package, null comes back and the lookup runs again on the next call.
                if (serviceInfo == null) {
                    Log.e(
                        "FirebaseMessaging",
                        "Failed to resolve target intent service, skipping classname enforcement"
                    )
                    null
                } else if (context.packageName == serviceInfo.packageName && serviceInfo.name != null) {
                    // A relative name becomes absolute: ".Svc" in package p becomes "p.Svc".
                    if (serviceInfo.name.startsWith(".")) {
                        starter.serviceClassName = context.packageName + serviceInfo.name
                    } else {
                        starter.serviceClassName = serviceInfo.name
                    }
                    starter.serviceClassName
                } else {
                    Log.e(
                        "FirebaseMessaging",
                        "Error resolving target intent service, skipping classname enforcement. Resolved service was: " +
                                serviceInfo.packageName + "/" + serviceInfo.name
                    )
                    null
                }
            }
        }
        if (className != null) {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "Restricting intent to a specific service: $className")
            }
            intent.setClassName(context.packageName, className)
        }
        // Result codes: -1 when a component started, 404 when none was found, 401 on
        // SecurityException and 402 on IllegalStateException; any other exception propagates.
        return try {
            val component: ComponentName?
            if (starter.hasWakeLockPermission(context)) {
                component = WakefulBroadcastReceiver.startWakefulService(context, intent)
            } else {
                component = context.startService(intent)
                Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
            }
            if (component == null) {
                Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                404
            } else {
                -1
            }
        } catch (e: SecurityException) {
            Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
            401
        } catch (e: IllegalStateException) {
            Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
            402
        }
    }

    /**
     * Writes content.toString() as UTF-8, replacing the file, while holding the file store's
     * monitor.
     */
    private fun writeContent() {
        val holder = first as FileStoreHolder
        val content = second as StoreContent
        val store = holder.fileStore
        synchronized(store) {
            store.context.openFileOutput(store.fileName, 0).use { stream ->
                stream.write(content.toString().toByteArray(Charsets.UTF_8))
            }
        }
    }

    /**
     * The casts are unchecked, so a list of the wrong element type passes here and fails later,
     * where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        when (type) {
            0 -> {
                // Removes each key from the comparison store; an empty list does nothing.
                val keys = first as List<String>
                val dependencies = second as CompareDependencies
                for (key in keys) {
                    dependencies.comparisonStore.removeProduct(key)
                }
                return Unit
            }
            1 -> {
                val comparisonList = first as List<ZalneNor>
                val productKeys = second as List<*>
                val result = ArrayList<ZalneNor>()
                // Each group keeps only the tags not in productKeys, and a group left with no tags
                // is dropped.
                for (zalneNor in comparisonList) {
                    val remainingKeys = ArraySet<String>()
                    for (key in zalneNor.tags) {
                        if (!productKeys.contains(key)) {
                            remainingKeys.add(key)
                        }
                    }
                    if (!remainingKeys.isEmpty()) {
                        result.add(ZalneNor(zalneNor.title, remainingKeys))
                    }
                }
                // Example: [all{a,b,c}, X{a,b}, Y{c}] with productKeys [c] becomes [all{a,b},
                // X{a,b}]; that has size 2, so the first is dropped and [X{a,b}] is returned.
                if (result.size == 2) {
                    result.removeFirst()
                }
                return result
            }
            2 -> {
                val listForDelete = first as Set<ZalneNor>
                val dependencies = second as CompareDependencies
                // Counts one per tag per group, so a key listed in two groups is removed twice and
                // counted twice.
                var deleted = 0
                for (zalneNor in listForDelete) {
                    for (key in zalneNor.tags) {
                        dependencies.comparisonStore.removeProduct(key)
                        deleted++
                    }
                }
                return deleted
            }
            3 -> {
                val url = first as Uri
                val shopInteractor = second as ShopInteractor
                // A failure while reading the URL text is logged and treated as not a translation,
                // which leads to the streams list.
                var isTranslation = false
                try {
                    isTranslation = url.toString().contains("translation", ignoreCase = true)
                } catch (e: Exception) {
                    Logger.tree.e(e)
                }
                val context = shopInteractor.catalogContext
                val intent: Intent
                if (isTranslation) {
                    intent = Intent(context, StreamPlayerActivity::class.java)
                    intent.putExtra("url", url.toString())
                } else {
                    intent = Intent(context, StreamsActivity::class.java)
                }
                return ResolveUrlEvent(listOf(intent))
            }
            4 -> {
                val context = first as Context
                // shopId may be null and is passed unchanged to ShopActivity.createIntent, after
                // the main screen intent.
                val shopId = second as Long?
                val intents = arrayOf(
                    MainScreenActivity.createIntent(context),
                    ShopActivity.createIntent(context, shopId)
                )
                return ResolveUrlEvent(listOf(*intents))
            }
            5 -> {
                val presenter = first as SearchCountryPresenter
                val query = second as String
                // A country with a null name never matches, and an empty query matches every named
                // country; the primary and secondary matches come back as a pair, in that order.
                val matchedPrimary = presenter.mainCountries.filter { country ->
                    val name = country.name
                    name != null && name.contains(query, ignoreCase = true)
                }
                val matchedSecondary = presenter.secondCountries.filter { country ->
                    val name = country.name
                    name != null && name.contains(query, ignoreCase = true)
                }
                return Pair(matchedPrimary, matchedSecondary)
            }
            6 -> {
                val holder = second as SwitchMapButtonsModel.ButtonsHolder
                val configurations = first as List<ConfigurationMapEntry>
                // The previous list is read from the flow layout's tag and may be null; move
                // detection is off for this diff.
                val oldConfigurations = holder.flowLayout.tag as List<ConfigurationMapEntry>?
                return DiffUtil.calculateDiff(
                    holder.ConfigurationDiffCallback(oldConfigurations, configurations),
                    false
                )
            }
            7 -> {
                val schema = first as ArraySchema?
                val search = second as String
                val result = ArrayList<KeyTitleItem>()
                // A null schema or null items give an empty result; each title that matches yields
                // a KeyTitleItem of that dictionary's value and title.
                val items: Iterable<Dictionary> = schema?.items?.items ?: emptyList()
                for (dictionary in items) {
                    if (dictionary.title.contains(search, ignoreCase = true)) {
                        result.add(KeyTitleItem(dictionary.value, dictionary.title))
                    }
                }
                return result
            }
            8 -> {
                val activity = second as MySelviVexActivity
                val selviVex = first as List<EvlaDor>
                // Returns null, with no diff, when the adapter or its offers are missing; this
                // diff detects moves.
                val currentOffers = activity.offersAdapter?.offers ?: return null
                return DiffUtil.calculateDiff(
                    SelviVexFragment.SelviVexDiffCallback(currentOffers, selviVex),
                    true
                )
            }
            9 -> {
                val resultHolder = first as ResultLatch
                val callable = second as Callable<*>
                // countDown runs in finally, so a thread waiting on the latch is released even
                // when the callable throws; the exception still propagates and result is not
                // assigned.
                try {
                    resultHolder.result = callable.call()
                } finally {
                    resultHolder.latch?.countDown()
                }
                return null
            }
            10 -> {
                val storage = first as ProtoFileStorage
                val parser = second as Parser<*>
                // Holds the same monitor as writeMessage. A successful parse returns straight out
                // of call() from inside use, which still closes the stream.
                synchronized(storage) {
                    val error: Exception = try {
                        storage.context.openFileInput(storage.fileName).use { stream ->
                            return parser.parseFrom(stream) as AbstractMessageLite<*, *>
                        }
                    } catch (e: InvalidProtocolBufferException) {
                        e
                    } catch (e: FileNotFoundException) {
                        e
                    }
                    Log.i("FIAM.Headless", "Recoverable exception while reading cache: " + error.message)
                    return null
                }
            }
            11 -> return writeMessage()
            12 -> return startMessagingService()
            else -> {
                writeContent()
                return null
            }
        }
    }
}
