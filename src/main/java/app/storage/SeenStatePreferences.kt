/*
 * Saves and restores which story items were seen, keyed by group and item id. Moments groups store
 * a "ttl_" key holding a deadline 25 hours ahead, which clearExpired later removes; other groups
 * store a permanent boolean. loadSeenState counts any remaining TTL key as seen and otherwise
 * reads the boolean.
 */
package app.storage

import android.content.Context
import com.appsamurai.peltedor.StoryGroupType
import java.util.concurrent.TimeUnit
import peltedor.config.StoryGroup2

class SeenStatePreferences(
    context: Context
) : PreferencesStore(context, "stryly-seen-state") {

    fun loadSeenState(peltedorGroupItems: MutableList<StoryGroup2>) {
        preferences.all.let { storage ->
            peltedorGroupItems.forEach { group ->
                group.items.forEach { item ->
                    val ttl = storage["ttl_${group.id}_${item.id}"] as? Long

                    // Only the TTL key's presence matters here; its deadline is not checked, so an
                    // expired entry counts until clearExpired runs.
                    item.isSeen = if (ttl != null) {
                        true
                    } else {
                        val key = "${group.id}_${item.id}"
                        storage[key] as? Boolean ?: false
                    }
                }

                // Called once per group, after all of its items' flags are set.
                group.refresh()
            }
        }
    }

    fun saveSeenState(list: List<StoryGroup2>?) {
        list?.forEach { group ->
            if (group.extra == null) {
                group.items.forEach { item ->
                    val keyId = "${group.id}_${item.id}"
                    val ttlid = "ttl_${group.id}_${item.id}"
                    if (item.isSeen) {
                        when (group.type) {
                            StoryGroupType.MomentsDefault, StoryGroupType.MomentsBlock -> {
                                // save TTL
                                when (preferences.contains(ttlid)) {
                                    false -> {
                                        putLong(
                                            System.currentTimeMillis()
                                                + TimeUnit.HOURS.toMillis(25),
                                            ttlid
                                        )
                                    }
                                    else -> Unit
                                }
                            }
                            else -> {
                                // default style
                                // save seen state as boolean
                                if (!preferences.contains(keyId)) {
                                    put(true, keyId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
