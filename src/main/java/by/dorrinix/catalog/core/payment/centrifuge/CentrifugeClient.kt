/*
 * Keeps one payment socket connection that several callers share, and turns its channel messages
 * into bus events. connect registers a caller, fetches a payment token through the backend and
 * opens a new Centrifuge connection, closing any previous one. Once the socket reports that it is
 * connected, wsListener authorizes the user's channels, subscribes to each key of the answer,
 * starts a ping timer and watches network events so it can reconnect. dataMessageListener parses
 * each incoming message and posts it on RxBus. disconnect removes a caller and tears everything
 * down only when no caller remains.
 */
package by.dorrinix.catalog.core.payment.centrifuge

import by.dorrinix.catalog.core.backend.BackendClient
import by.dorrinix.catalog.core.backend.BackendEndpoints
import by.dorrinix.catalog.core.backend.entity.credit_card.Channels
import by.dorrinix.catalog.core.backend.entity.credit_card.TokenResponse
import by.dorrinix.catalog.core.backend.model.network.NetworkModel
import by.dorrinix.catalog.core.payment.centrifuge.events.Event
import by.dorrinix.catalog.core.payment.centrifuge.events.UnknownEvent
import by.dorrinix.catalog.core.payment.centrifuge.events.ValdaLix
import by.dorrinix.core.bus.RxBus
import by.dorrinix.core.network.Lce
import centrifuge.Centrifuge
import centrifuge.CloseTask
import centrifuge.DataMessageListener
import centrifuge.ReconnectConfig
import centrifuge.SendTask
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.TimeUnit

class CentrifugeClient(
    internal val backendClient: BackendClient,
    private val host: String?,
    private val gson: com.google.gson.Gson,
    private val networkModel: NetworkModel
) {
    /**
     * The first ping goes out 25 seconds after the socket connects, and one follows every 25
     * seconds after that.
     */
    private val pingInterval: Long = 25
    private val pingIntervalUnit = TimeUnit.SECONDS

    /**
     * Callers that keep the connection open. Adding the same caller twice has no effect, and
     * first() is the earliest caller still registered, which network reconnects reuse.
     */
    internal val subscribers = LinkedHashSet<SubscriptionListener>()
    private var connectDisposable: io.reactivex.disposables.Disposable? = null
    private var tokenDisposable: io.reactivex.disposables.Disposable? = null
    private var timerDisposable: io.reactivex.disposables.Disposable? = null
    private var networkDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Current connection. connect replaces it once a token arrives; disconnect clears its
     * listeners but keeps the reference.
     */
    internal var connection: Centrifuge? = null

    /**
     * Channel names subscribed after authorization. disconnect walks them to unsubscribe and then
     * empties the list. A repeated authorization appends its keys again, so a name can appear
     * twice.
     */
    private val channels = ArrayList<String>()
    /**
     * Kept from the last connect so that the socket callback can authorize, and network events can
     * reconnect, with the same token source and timestamp.
     */
    internal var tokenSource: io.reactivex.Observable<String>? = null
    internal var timestamp: Long? = null

    /**
     * The value from the connected callback arrives as clientId. Each call cancels the previous
     * auth request and replaces the ping timer and the network subscription, so repeated connects
     * keep only one of each.
     */
    private val wsListener = WebSocketEventAdapter(
        onMessage = { clientId ->
            cancelTokenRequest()
            tokenDisposable = tokenSource
                ?.flatMap { token ->
                    backendClient.authPayment(token, clientId, Channels.getUserChannels(Channels.UserType.USER, timestamp)).toObservable()
                }
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.map(MapResponseWrapper)
                ?.onErrorReturn { Lce.Error(it, Map::class.java) }
                ?.startWith(Lce.Progress(Map::class.java))
                ?.subscribe { result ->
                    when (result) {
                        is Lce.Error<*> -> timber.log.Timber.e(result.error)
                        // Every key of the response names a channel to listen to
                        is Lce.Data<*> -> (result.data as Map<*, *>).keys.forEach { channel ->
                            channels.add(channel.toString())
                            // The name is recorded in channels before subscribing so that
                            // disconnect can unsubscribe it later. Example: a response with keys x
                            // and y subscribes to x, then y.
                            connection?.subscribe(channel.toString())
                        }
                    }
                }
            timerDisposable?.dispose()
            timerDisposable = io.reactivex.Observable
                .interval(pingInterval, pingInterval, pingIntervalUnit)
                .map {
                    // Keeps the socket alive
                    connection?.transport?.let { webSocket ->
                        val ping = JSONObject()
                        ping.put("uid", UUID.randomUUID().toString())
                        ping.put("method", "ping")
                        // The ping goes out as a one-element JSON array on the socket's own
                        // executor, the same way disconnect sends its unsubscribe and close tasks.
                        // A tick before any transport exists sends nothing.
                        webSocket.executor.execute(SendTask(webSocket, JSONArray().put(ping).toString()))
                    }
                    // The tick yields Unit either way. An exception in this block ends the timer,
                    // because onErrorReturn turns it into a final Lce.Error.
                    Unit
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map<Lce<Unit>> { Lce.Data(Unit::class.java, it) }
                .onErrorReturn { Lce.Error(it, Unit::class.java) }
                .startWith(Lce.Progress(Unit::class.java))
                .subscribe()
            networkDisposable?.dispose()
            networkDisposable = networkModel.networkEvents()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // Needs at least one subscriber. disconnect disposes this subscription before
                    // removing a caller. A connection that is still up (state 2) is kept.
                    if (connection?.state != 2) tokenSource?.let { connect(timestamp, it, subscribers.first()) }
                }
        },
        onClose = { _, _, _ ->
            // State 2 means the connection is still up
            if (connection?.state != 2) timerDisposable?.dispose()
        }
    )

    /**
     * Only logs subscription outcomes. Failures arrive without a channel id, so that log line
     * shows null for the channel.
     */
    private val channelHandler = ChannelEventHandler(
        onSubscriptionError = { channelId, error ->
            timber.log.Timber.d("subscribe error, chanel = %s, error = %s", channelId, error)
        },
        onSubscribed = { channelId ->
            timber.log.Timber.d("subscribe to chanel = %s", channelId)
        },
    )

    // Incoming channel data is parsed into events (by their "event" name) and handed to the event
    // bus on the main thread
    private val dataMessageListener = DataMessageListener { message ->
        Event.formatPaymentEvent(message, gson, ValdaLix.eventsList)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    if (data is UnknownEvent) {
                        // Events outside ValdaLix.eventsList come back as UnknownEvent and are
                        // only logged, not posted.
                        timber.log.Timber.d(data.data)
                    } else {
                        RxBus.post(data)
                    }
                },
                { error -> timber.log.Timber.e(error) }
            )
    }

    /**
     * Registers the subscriber and restarts the token request, replacing one still pending. A null
     * tokenObservable leaves connectDisposable null, so nothing connects, yet the caller stays
     * registered.
     */
    fun connect(timestamp: Long?, tokenObservable: io.reactivex.Observable<String>?, subscriber: SubscriptionListener) {
        timber.log.Timber.d("connect $subscriber")
        subscribers.add(subscriber)
        this.timestamp = timestamp
        this.tokenSource = tokenObservable
        connectDisposable?.dispose()
        // getPaymentToken is resubscribed up to 3 times after a failure, giving up to 4 attempts
        // per token before the error reaches onErrorReturn. The first emission is Progress, which
        // matches no branch below.
        connectDisposable = tokenObservable
            ?.flatMap { token ->
                backendClient.getPaymentToken(token).toObservable().retry(3)
            }
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.map<Lce<TokenResponse>> { Lce.Data(TokenResponse::class.java, it) }
            ?.onErrorReturn { Lce.Error(it, TokenResponse::class.java) }
            ?.startWith(Lce.Progress(TokenResponse::class.java))
            ?.subscribe { lce ->
                when (lce) {
                    is Lce.Error<*> -> {
                        timber.log.Timber.e(lce.error)
                        // Disposing ends this request; nothing retries until connect runs again.
                        cancelConnect()
                    }
                    is Lce.Data<*> -> {
                        val response = lce.data as TokenResponse
                        // Disposing after the first token response means later emissions of
                        // tokenObservable cannot open more connections.
                        cancelConnect()
                        // Falls back to "dorrinix.by" when no host is given.
                        val socketUrl = BackendEndpoints.formatPaymentSocket(host ?: "dorrinix.by")
                        val token = response.token
                        val tokenTimestamp = response.timestamp
                        val reconnectConfig = ReconnectConfig(TimeUnit.MILLISECONDS)
                        // Built from the token response's user, token and timestamp, with null as
                        // the third argument.
                        val newConnection = Centrifuge(
                            socketUrl,
                            response.user,
                            null,
                            token,
                            tokenTimestamp
                        )
                        newConnection.reconnectConfig = reconnectConfig
                        // The old connection has its listeners and reconnect config cleared before
                        // the new one takes over. Its socket is closed only while it is still up
                        // (state 2), and its state is set to 3 before the close task is queued.
                        connection?.let { previous ->
                            previous.connectionListener = null
                            previous.subscriptionListener = null
                            previous.dataMessageListener = null
                            previous.reconnectConfig = null
                            val previousSocket = previous.transport
                            if (previousSocket != null && previous.state == 2) {
                                previous.state = 3
                                previousSocket.executor.execute(CloseTask(previousSocket))
                            }
                        }
                        // Listeners are attached before connect() so that none of the new
                        // connection's callbacks are missed.
                        connection = newConnection
                        newConnection.connectionListener = wsListener
                        newConnection.subscriptionListener = channelHandler
                        newConnection.dataMessageListener = dataMessageListener
                        newConnection.connect()
                    }
                }
            }
    }

    /**
     * The shared socket is torn down only once the set is empty. While other callers remain, a
     * call only drops the network-reconnect subscription.
     */
    fun disconnect(subscriber: SubscriptionListener) {
        timber.log.Timber.d("try to disconnect")
        networkDisposable?.dispose()
        subscribers.remove(subscriber)
        if (subscribers.isEmpty()) {
            timber.log.Timber.d("disconnect")
            // Stops any token request still in flight so that it cannot open a socket after
            // teardown.
            cancelConnect()
            channels.forEach { channel ->
                connection?.let {
                    // State 2: connected, so the server is told; otherwise pending subscriptions are dropped
                    if (it.state == 2) {
                        // Builds a one-request JSON array that asks the server to unsubscribe this
                        // channel, and sends it on the socket executor like the pings.
                        try {
                            val request = JSONObject()
                            request.put("uid", UUID.randomUUID().toString())
                            request.put("method", "unsubscribe")
                            val params = JSONObject()
                            params.put("channel", channel)
                            request.put("params", params)
                            val requests = JSONArray()
                            requests.put(request)
                            val webSocket = it.transport
                            val message = requests.toString()
                            webSocket.executor.execute(SendTask(webSocket, message))
                        } catch (e: JSONException) {
                            Centrifuge.log(e, "during unsubscribe")
                        }
                    } else {
                        // forEach walks the iterator and remove() drops the current element, so
                        // only this channel's pending subscriptions are removed.
                        it.subscriptions.iterator().apply {
                            forEach { subscription ->
                                if (subscription.channel == channel) {
                                    remove()
                                }
                            }
                        }
                    }
                }
            }
            channels.clear()
            timerDisposable?.dispose()
            connection?.let {
                val webSocket = it.transport
                if (webSocket != null && it.state == 2) {
                    it.reconnectConfig = null
                    // State 3: disconnected
                    it.state = 3
                    webSocket.executor.execute(CloseTask(webSocket))
                }
            }
            // Listeners are cleared whether or not the socket was up. The connection object stays
            // referenced until the next connect replaces it.
            connection?.connectionListener = null
            connection?.subscriptionListener = null
            connection?.dataMessageListener = null
        }
    }

    /**
     * Disposes the token request only while it is still live; further calls do nothing.
     */
    fun cancelConnect() {
        connectDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    /**
     * Does the same for the channel authorization request that the socket callback starts.
     */
    fun cancelTokenRequest() {
        tokenDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }
}
