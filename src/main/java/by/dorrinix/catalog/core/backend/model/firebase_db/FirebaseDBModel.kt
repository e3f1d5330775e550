/*
 * Loads configuration values from Firebase Realtime Database nodes and passes them to success and
 * error callbacks: a credit warning, the complaints list, TELLENIX limits and percentages,
 * national-goods credit terms, and the default delivery town. Each network getter builds a
 * reference, a one-shot ValueEventListener and a new Timer, then hands them to startHandleValue.
 * That method checks connectivity, attaches the listener and arms a 30-second timeout, and
 * whichever finishes first cancels the timer. The default town comes from DeliveryStorage when one
 * is saved there, and from Firebase otherwise. A fromTest flag set through initFromTest makes most
 * getters answer at once with fixed values.
 */
package by.dorrinix.catalog.core.backend.model.firebase_db

import android.os.Handler
import android.os.Looper
import app.cart.mapping.DeliveryTownMapper
import app.delivery.DeliveryStorage
import app.delivery.town.DeliveryTownEntity
import app.delivery.town.TownEntity
import by.dorrinix.authentication.core.exception.InternetException
import by.dorrinix.catalog.core.backend.entity.cart.DeliveryTown
import by.dorrinix.catalog.core.backend.entity.tellenix.firebase.TellenixValues
import by.dorrinix.catalog.core.backend.entity.complaint.Complaint
import by.dorrinix.catalog.core.api.tellenix.firebase.ForNationalGoods
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * mapping converts between the stored DeliveryTown and the town entities, deliveryStorage supplies
 * the preferences and Gson used for the saved town, and networkModel is consulted only before each
 * Firebase read.
 */
class FirebaseDBModel(private val mapping: DeliveryTownMapper,
                      private val deliveryStorage: DeliveryStorage,
                      private val networkModel: NetworkModel) {
    /**
     * When true, the getters that check it skip Firebase and storage and call onSuccess
     * synchronously with fixed values.
     */
    private var fromTest = false

    /**
     * Every Firebase getter uses this. Each caller's listener cancels the timer when it fires;
     * without that, the timeout task would still run after 30 s, remove the listener and report an
     * InternetException as well.
     */
    private fun startHandleValue(ref: DatabaseReference, eventListener: ValueEventListener, timer: Timer, onError: (Throwable) -> Unit) {
        // Bound to the main looper so the timeout task, which runs on the Timer's own thread, can
        // deliver its error on the main thread.
        val handler = Handler(Looper.getMainLooper())
        // When offline, fail at once with InternetException; no listener is attached and no timer
        // is scheduled, and the caller's Timer is cancelled so its thread ends.
        if (!networkModel.networkAvailable()) {
            timer.cancel()
            onError(InternetException())
            return
        }
        // A single-value listener receives the node's current contents once, or onCancelled, and
        // is then detached by Firebase.
        ref.addListenerForSingleValueEvent(eventListener)

        // This races the listener: the listener's timer.cancel() stops this task from running, and
        // if 30000 ms pass first, the task cancels the timer itself so the Timer thread ends.
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                ref.removeEventListener(eventListener)  // if we reached timeout - remove our listener
                handler.post { onError(InternetException()) }
            }
        }, TIMEOUT)
    }

    /**
     * Resolves to null when any node along cart/payment-warnings/credit-price-range/warning is
     * absent, because getValue returns null for a missing child.
     */
    fun getCreditError(onSuccess: (creditError: String?) -> Unit, onError: (Throwable) -> Unit) {
        if (fromTest) {
            onSuccess("")
        } else {
            val ref = FirebaseDatabase.getInstance().reference
                    .child(CART)
            val timer = Timer()
            val eventListener = object : ValueEventListener {
                // Called when the read is refused, for example by database rules; the error is
                // reported before the timeout is disarmed.
                override fun onCancelled(error: DatabaseError) {
                    onError(error.toException())
                    timer.cancel()
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        // The stored text keeps line breaks as the two characters backslash and n,
                        // and the replace turns each such pair into a real newline, so one stored
                        // line with such a pair between two words becomes two lines.
                        val value = snapshot.child(KEYS.PAYMENT_WARNINGS)
                                .child(KEYS.CREDIT_PRICE_RANGE)
                                .child(KEYS.WARNING)
                                .getValue(String::class.java)
                                ?.replace("\\n", "\n")
                        onSuccess(value)
                    } catch (t: Throwable) {
                        onError(t)
                    } finally {
                        // finally disarms the timeout even when parsing or the onSuccess callback
                        // throws.
                        timer.cancel()
                    }
                }
            }
            startHandleValue(ref, eventListener, timer, onError)
        }
    }

    fun getComplaints(onSuccess: (complaints: List<Complaint>) -> Unit, onError: (Throwable) -> Unit) {
        if (fromTest) {
            onSuccess(emptyList())
        } else {
            // This outer try reports exceptions thrown while building the reference or starting
            // the read, which the listener's own try cannot catch.
            try {
                val ref = FirebaseDatabase.getInstance().reference.child(COMPLAINT)
                val timer = Timer()
                val eventListener = object : ValueEventListener {
                    override fun onCancelled(error: DatabaseError) {
                        onError(error.toException())
                        timer.cancel()
                    }

                    override fun onDataChange(snapshot: DataSnapshot) {
                        try {
                            val complaints = mutableListOf<Complaint>()
                            for (childSnapshot in snapshot.children) {
                                val complaint = childSnapshot.getValue(Complaint::class.java)
                                // Children that deserialize to null are skipped, so a node with
                                // three children, one of them empty, yields two complaints.
                                complaint?.let { complaints.add(complaint) }
                            }
                            // An empty node, or one whose children all map to null, is reported as
                            // a NullPointerException rather than as an empty list.
                            if (complaints.isEmpty()) onError(NullPointerException())
                            else onSuccess(complaints)
                        } catch (t: Throwable) {
                            onError(t)
                        } finally {
                            timer.cancel()
                        }
                    }
                }
                startHandleValue(ref, eventListener, timer, onError)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * Reads the whole TELLENIX node and returns (minTransferPrice.amount, maxTransferPrice.amount).
     * This getter has no fromTest shortcut.
     */
    fun getTellenixFillValue(onSuccess: (getTellenixLimits: Pair<String/*min*/, String/*max*/>) -> Unit,
                            onError: (Throwable) -> Unit) {
        val ref = FirebaseDatabase.getInstance().reference
                .child(TELLENIX)
        val timer = Timer()
        val eventListener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                onError(error.toException())
                timer.cancel()
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Maps the whole node onto TellenixValues; getValue returns null when the node
                // does not exist, and that case goes to onError as a NullPointerException.
                val value = dataSnapshot.getValue(TellenixValues::class.java)
                if (value != null) {
                    onSuccess(Pair(value.minTransferPrice.amount, value.maxTransferPrice.amount))
                } else onError(NullPointerException())
                // The timer is cancelled only after the callback returns, so the timeout stays
                // armed while onSuccess or onError runs.
                timer.cancel()
            }
        }
        startHandleValue(ref, eventListener, timer, onError)
    }

    /**
     * Reads the same TELLENIX node as getTellenixFillValue, but returns loyaltyPercent first and
     * cashback second, both as strings.
     */
    fun getTellenixPercent(onSuccess: (getTellenixLimits: Pair<String/*percent*/, String>) -> Unit,
                          onError: (Throwable) -> Unit) {
        if (fromTest) {
            onSuccess(Pair("7", "1"))
        } else {
            val ref = FirebaseDatabase.getInstance().reference
                    .child(TELLENIX)
            val timer = Timer()
            val eventListener = object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    onError(error.toException())
                    timer.cancel()
                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val value = dataSnapshot.getValue(TellenixValues::class.java)
                    if (value != null) {
                        onSuccess(Pair(value.loyaltyPercent, value.cashback))
                    } else onError(NullPointerException())
                    timer.cancel()
                }
            }
            startHandleValue(ref, eventListener, timer, onError)
        }
    }

    /**
     * The national-goods credit terms of the credits record; a record without them gives the
     * record's defaults.
     */
    fun getForNationalGoods(onSuccess: (goods: ForNationalGoods?) -> Unit, onError: (Throwable) -> Unit) {
        if (fromTest) {
            onSuccess(ForNationalGoods())
        } else {
            val ref = FirebaseDatabase.getInstance().reference
                    .child(CREDITS)
            val timer = Timer()
            val eventListener = object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    onError(error.toException())
                    timer.cancel()
                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // When the credits node has no for_national_goods child, getValue yields null,
                    // and that null reaches onSuccess rather than onError, unlike in the TELLENIX
                    // getters.
                    onSuccess(dataSnapshot.child(KEYS.FOR_NATIONAL_GOODS).getValue(ForNationalGoods::class.java))
                    timer.cancel()
                }
            }
            startHandleValue(ref, eventListener, timer, onError)
        }
    }

    /**
     * The numeric counterpart of getTellenixPercent: it reads loyaltyPercentValue as a Float from
     * the same node.
     */
    fun getTellenixPercentValue(onSuccess: (getTellenixLimits: Float) -> Unit,
                               onError: (Throwable) -> Unit) {
        if (fromTest) {
            onSuccess(1F)
        } else {
            val ref = FirebaseDatabase.getInstance().reference
                    .child(TELLENIX)
            val timer = Timer()
            val eventListener = object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    onError(error.toException())
                    timer.cancel()
                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val value = dataSnapshot.getValue(TellenixValues::class.java)
                    if (value != null) {
                        onSuccess(value.loyaltyPercentValue)
                    } else onError(NullPointerException())
                    timer.cancel()
                }
            }
            startHandleValue(ref, eventListener, timer, onError)
        }
    }

    /**
     * Prefers a town saved in DeliveryStorage and then answers synchronously with no network
     * check; only when none is saved does it fall back to the default_geo_town node in Firebase.
     */
    fun getDefaultTown(onSuccess: (townEntity: DeliveryTownEntity) -> Unit, onError: (Throwable) -> Unit) {
        if (fromTest) {
            onSuccess(DeliveryTownEntity(1, ""))
        } else {
            if (deliveryStorage.hasDeliveryTown) {
                // This key must match the one written by putDefaultTown.
                val jsonTown = deliveryStorage.preferences.getString("delivery_town", null)
                // Parsed with the storage's own Gson instance, so it reads the same JSON format
                // that putDefaultTown writes.
                val deliveryTown = deliveryStorage.gson.fromJson(jsonTown, DeliveryTown::class.java)
                onSuccess(mapping.toTownItem(deliveryTown))
            } else {
                val ref = FirebaseDatabase.getInstance().reference
                        .child(DEFAULT_GEO_TOWN)
                val timer = Timer()
                val eventListener = object : ValueEventListener {
                    override fun onCancelled(error: DatabaseError) {
                        onError(error.toException())
                        timer.cancel()
                    }

                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        val deliveryTown = dataSnapshot.getValue(DeliveryTown::class.java)
                        if (deliveryTown != null) {
                            onSuccess(mapping.toTownItem(deliveryTown))
                        } else onError(NullPointerException())
                        timer.cancel()
                    }
                }
                startHandleValue(ref, eventListener, timer, onError)
            }
        }
    }

    /**
     * Child path segments read inside the cart and credits nodes.
     */
    object KEYS {
        const val PAYMENT_WARNINGS = "payment-warnings"
        const val CREDIT_PRICE_RANGE = "credit-price-range"
        const val WARNING = "warning"
        const val FOR_NATIONAL_GOODS = "for_national_goods"
    }

    /**
     * The flag is read on every getter call, so changing it affects only requests made afterwards.
     */
    fun initFromTest(fromTest: Boolean) {
        this.fromTest = fromTest
    }

    /**
     * True here means getDefaultTown will answer from local storage and will not contact Firebase.
     */
    fun isDefaultTownAvailable(): Boolean {
        return deliveryStorage.hasDeliveryTown
    }

    fun putDefaultTown(town: TownEntity) {
        val deliveryTown = mapping.toDeliveryTown(town)
        // Saved as JSON under delivery_town, the key that getDefaultTown reads back.
        deliveryStorage.preferences.edit().putString("delivery_town", deliveryStorage.gson.toJson(deliveryTown)).apply()
    }

    companion object {
        /**
         * 30 seconds expressed in milliseconds, giving 30000, the unit Timer.schedule expects.
         */
        val TIMEOUT = TimeUnit.SECONDS.toMillis(30)

        /**
         * Top-level Firebase nodes; each getter fetches its whole node in a single read and then
         * picks out the fields it needs.
         */
        const val TELLENIX = "co_brand"
        const val CART = "cart"
        const val CREDITS = "credits"
        const val COMPLAINT = "complaint"
        const val DEFAULT_GEO_TOWN = "default_geo_town"
    }

}
