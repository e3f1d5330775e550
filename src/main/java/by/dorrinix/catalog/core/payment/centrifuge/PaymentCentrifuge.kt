/*
 * Fetches a payment token from the backend, opens a Centrifugo socket with it and, once connected,
 * authorizes the user's channels and subscribes to each one that comes back with a sign and info.
 * Incoming data messages are parsed into payment events, which are published on RxBus; unknown
 * events are only logged. One centrifugo instance, the last userId and tokenSource, the list of
 * subscribed channels and the set of subscribers are shared by every path. The subscriber set
 * works as a reference count: connect adds to it, and disconnect tears the socket down only after
 * the last subscriber leaves.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.BackendEndpoints
import by.dorrinix.catalog.core.backend.entity.credit_card.ChanelStatus
import by.dorrinix.catalog.core.backend.entity.credit_card.Channels
import by.dorrinix.catalog.core.backend.entity.credit_card.TokenResponse
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.payment.centrifuge.events.Event
import by.dorrinix.catalog.core.payment.centrifuge.events.UnknownEvent
import by.dorrinix.core.bus.RxBus
import by.dorrinix.core.network.Lce
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.coindirect.centrifuge.java.Centrifugo
import org.coindirect.centrifuge.java.config.ReconnectConfig
import org.coindirect.centrifuge.java.listener.DataMessageListener
import org.coindirect.centrifuge.java.message.DataMessage
import org.coindirect.centrifuge.java.subscription.SubscriptionRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PaymentCentrifuge(private val backendClient: BackendClient, private val domain: String?, private val gson: Gson, private val networkModel: NetworkModel) {
    private var centrifugo: Centrifugo? = null
    private var userId: Long? = null
    private var tokenSource: Observable<String>? = null
    private var connectDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null
    private var userChannelsDisposable: Disposable? = null
    private var networkDisposable: Disposable? = null
    /**
     * Filled only from successful channel authorization; disconnect walks this list to unsubscribe
     * or drop pending requests, then clears it.
     */
    private val subscribedChannels = mutableListOf<String>()
    /**
     * A set, so calling connect twice with the same subscriber counts once. The network watcher
     * reconnects using the last element.
     */
    private val subscribers = mutableSetOf<CentrifugeSubscriber>()

    /**
     * Used as both the initial delay and the period, so the first ping tick comes 25 seconds after
     * connecting, then every 25 seconds.
     */
    private val pingInterval = 25L
    private val pingTimeUnit = TimeUnit.SECONDS

    /**
     * Each connection first disposes any earlier channel request, ping timer and network watcher,
     * so repeated connections do not stack them. The network watcher calls connect again when a
     * network event has e set, the socket is not connected and at least one subscriber remains.
     */
    private val connectionListener = OnlinerConnectionListener(
            onConnected = { clientId ->
                disposeUserChannels()
                userChannelsDisposable = tokenSource?.flatMap {
                    // If tokenSource is null the whole chain is null and no channels are
                    // authorized. Otherwise each token emission triggers one auth request for the
                    // USER channels of the stored userId.
                    backendClient.authPayment(
                            it,
                            clientId,
                            Channels.getUserChannels(Channels.UserType.USER, userId)
                    ).toObservable()
                }
                        ?.subscribeOn(Schedulers.b)
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.map<Lce<Map<*, *>>> {
                            // Results and errors are both turned into Lce values, so a failed
                            // request reaches the subscriber as Lce.Error instead of ending in
                            // onError. The leading Progress value matches no branch below and is
                            // ignored.
                            Lce.Data(it, Map::class.java)
                        }
                        ?.onErrorReturn {
                            Lce.Error(it, Map::class.java)
                        }?.startWith(Lce.Progress(Map::class.java))
                        ?.subscribe { lce ->
                            when (lce) {
                                is Lce.Error -> {
                                    // On failure nothing is subscribed, and the request is
                                    // disposed.
                                    Timber.d.d(lce.throwable)
                                    disposeUserChannels()
                                }

                                is Lce.Data -> {
                                    val channels = lce.data
                                    Timber.d.a(channels.toString())

                                    // The response map is keyed by channel name. An entry whose
                                    // status lacks a sign or info is skipped. For example, with
                                    // two channels where one has no sign, one name is recorded and
                                    // one SubscriptionRequest is sent.
                                    channels.forEach {
                                        val status = it.value as ChanelStatus?
                                        val sign = status?.sign
                                        val info = status?.info
                                        if (sign != null && info != null) {
                                            val channel = it.key as String
                                            subscribedChannels.add(channel)
                                            centrifugo?.j(SubscriptionRequest(channel, sign, info), null)
                                        }
                                    }

                                    // Disposed after the first result, so later token emissions do
                                    // not authorize again until the next connection.
                                    disposeUserChannels()
                                }
                            }
                        }


                timerDisposable?.dispose()
                // Periodically pings the socket while it is connected
                timerDisposable = Observable.interval(pingInterval, pingInterval, pingTimeUnit)
                        .map {
                            // The tick only sends a ping when e() returns true, the same call
                            // isConnected relies on.
                            if (centrifugo?.e() == true) {
                                centrifugo?.i()
                                Timber.d.a("Send ping")
                            }
                        }
                        .subscribeOn(Schedulers.b)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map<Lce<Unit>> {
                            Lce.Data(it, Unit::class.java)
                        }
                        .onErrorReturn {
                            // subscribe() is called without handlers; onErrorReturn turns any
                            // error into a value, so no error reaches the stream's terminal error
                            // path.
                            Lce.Error(it, Unit::class.java)
                        }
                        .startWith(Lce.Progress(Unit::class.java))
                        .subscribe()

                networkDisposable?.dispose()
                networkDisposable = networkModel.networkEvents()
                        .subscribeOn(Schedulers.b)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { if (it.e && !isConnected() && subscribers.isNotEmpty()) connect(userId, tokenSource, subscribers.last()) }
            },

            onDisconnected = { _, _, _ ->
                if (centrifugo?.e() != true) {
                    // The ping timer stops only if e() no longer returns true. The network watcher
                    // stays active so it can reconnect.
                    timerDisposable?.dispose()
                }
            }
    )

    /**
     * Subscription results are only logged; subscribedChannels is not changed here.
     */
    private val subscriptionListener = OnlinerSubscriptionListener(
            onSubscriptionError = {
                ch, err ->
                Timber.d.c("subscribe error, chanel = %s, error = %s", ch, err)
            },

            onSubscribed = {
                Timber.d.a("subscribe to chanel = %s", it)
            }
    )

    private val messageListener = object : DataMessageListener {
        override fun a(dataMessage: DataMessage) {
            Timber.d.a(
                    "\ndata = ${dataMessage.d}" +
                            "\nuuid = ${dataMessage.e}" +
                            "\nchannel = ${dataMessage.f}" +
                            "\ninfo = ${dataMessage.g}"+
                            "\n"
            )

            // A message with d set is parsed into an event off the main thread. Otherwise c, if
            // present, is logged as a warning.
            dataMessage.d?.apply {
                Event.formatPaymentEvent(dataMessage, gson)
                        .subscribeOn(Schedulers.b)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Events are published on the main thread because of observeOn above.
                            when (it) {
                                is UnknownEvent -> Timber.d.c(it.data)
                                else -> RxBus.publish(it)
                            }
                        }, {
                            Timber.d.d(it)
                        })
            } ?: dataMessage.c?.apply {
                Timber.d.c(this)
            }
        }
    }


    /**
     * Stores userId and tokenSource so the channel auth and network reconnect in
     * connectionListener can reuse them. Any earlier token request is cancelled before a new one
     * starts.
     */
    fun connect(userId: Long?, tokenSource: Observable<String>?, subscriber: CentrifugeSubscriber) {
        subscribers.add(subscriber)
        this.userId = userId
        this.tokenSource = tokenSource
        connectDisposable?.dispose()
        connectDisposable = tokenSource
                ?.flatMap {
                    // retry(3) resubscribes up to three times, so there are four attempts at most
                    // before the error becomes Lce.Error.
                    backendClient.getPaymentToken(it).toObservable().retry(3)
                }
                ?.subscribeOn(Schedulers.b)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.map<Lce<TokenResponse>> {
                    Lce.Data(it, TokenResponse::class.java)
                }
                ?.onErrorReturn {
                    Lce.Error(it, TokenResponse::class.java)
                }
                ?.startWith(Lce.Progress(TokenResponse::class.java))
                ?.subscribe { lce ->
                    when (lce) {
                        is Lce.Error -> {
                            Timber.d.d(lce.throwable)
                            // On a token failure only the request is disposed. Any existing
                            // centrifugo instance is left as it is.
                            disposeConnection()
                        }

                        is Lce.Data -> {
                            val response = lce.data
                            // Disposed after the first token, so a later emission from tokenSource
                            // does not rebuild the socket.
                            disposeConnection()

                            // A null domain falls back to the literal host.
                            val uriString = BackendEndpoints.formatPaymentSocket(domain ?: "market.example")
                            // The previous instance is detached from the shared listeners before
                            // it is replaced, so its callbacks no longer reach this class's state.
                            centrifugo?.b()
                            centrifugo?.n = null
                            centrifugo?.o = null
                            centrifugo?.m = null
                            centrifugo = Centrifugo(
                                    uriString,
                                    response.user,
                                    null,
                                    response.token,
                                    response.timestamp,
                                    null
                            ).apply {
                                // reconnect config
                                h = ReconnectConfig(Int.MAX_VALUE, 100, TimeUnit.MILLISECONDS)
                            }

                            // The listeners are attached to the new instance only after a() is
                            // called on it.
                            centrifugo?.a()
                            // connection, subscription and message listeners
                            centrifugo?.n = connectionListener
                            centrifugo?.o = subscriptionListener
                            centrifugo?.m = messageListener
                        }
                    }
                }
    }

    /**
     * The network watcher is disposed on every call, even while other subscribers remain. The full
     * teardown runs only when the set becomes empty.
     */
    fun disconnect(subscriber: CentrifugeSubscriber) {
        networkDisposable?.dispose()
        subscribers.remove(subscriber)
        if (subscribers.isEmpty()) {
            Timber.d.a("disconnect")

            disposeConnection()
            // Each recorded channel is handled one of two ways: matching pending requests are
            // removed from l, or an unsubscribe command built as a JSON array is sent through i.
            subscribedChannels.forEach { channel ->
                try {
                    centrifugo?.apply {
                        if (j != 2) {
                            // Not connected: drop the pending subscription request for this channel
                            l.iterator().apply { while (hasNext()) if (next().a == channel) remove() }
                        } else {
                            JSONArray().apply {
                                put(JSONObject().let {
                                    // Every command gets a fresh random uid.
                                    it.put("uid", UUID.randomUUID().toString())
                                    it.put("method", "unsubscribe")
                                    it.put("params", JSONObject()
                                            .apply { put("channel", channel) })
                                })
                                i.p(toString())
                            }

                        }
                    }
                } catch (e: JSONException) {
                    // The exception is caught per channel, so one failed unsubscribe does not stop
                    // the remaining channels.
                    centrifugo?.f("during unsubscribe", e)
                }
            }
            // Cleared so the next connect starts with an empty list.
            subscribedChannels.clear()

            timerDisposable?.dispose()

            centrifugo?.b()
            centrifugo?.n = null
            centrifugo?.o = null
            centrifugo?.m = null
        }
    }

    /**
     * The isDisposed check means repeated calls, or calls made before any connect, do nothing
     * further.
     */
    fun disposeConnection() {
        if (connectDisposable?.isDisposed != true) connectDisposable?.dispose()
    }

    fun disposeUserChannels() {
        if (userChannelsDisposable?.isDisposed != true) userChannelsDisposable?.dispose()
    }

    /**
     * Returns false when no instance has been created yet.
     */
    fun isConnected() = centrifugo?.e() ?: false
}
