package rx

import by.dorrinix.catalog.core.scheduler.SchedulerProviderV2
import by.dorrinix.core.network.Lce
import io.reactivex.Observable

/**
 * Rx helpers the synchronizers and the site-rules toggle share: the usual scheduler pair, a
 * leading progress item and the null check of a built chain.
 */
object RxExtensions {

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    @JvmStatic
    fun <T : Any> applySchedulers(schedulers: SchedulerProviderV2, source: Observable<T>): Observable<T> =
        source.subscribeOn(schedulers.ioScheduler()).observeOn(schedulers.mainThreadScheduler())

    /**
     * Emits a Progress item for [type] before the items of [source]; [message] names the chain in
     * the null check's text.
     */
    @JvmStatic
    fun <T> startWithProgress(type: Class<T>, source: Observable<out Any>, message: String): Observable<Any> =
        Observable.concat(Observable.just<Any>(Lce.Progress<T>(type)), requireResult(source, message))

    /**
     * Returns [value], or throws NullPointerException naming [message] when it is null.
     */
    @JvmStatic
    fun <T> requireResult(value: T?, message: String): T =
        value ?: throw NullPointerException("$message must not be null")

    @JvmStatic
    fun <T> checkResult(value: T?, message: String): T = requireResult(value, message)

    /** applySchedulers on the app's io and main-thread schedulers. */
    @JvmStatic
    fun <T : Any> applySchedulers(schedulers: app.rx.SchedulerProvider, source: Observable<T>): Observable<T> =
        source.subscribeOn(schedulers.io()).observeOn(schedulers.ui())

    /** startWithProgress for a stream of results typed by [type], kept as such. */
    @JvmStatic
    @JvmName("startWithProgressOf")
    fun <T> startWithProgress(type: Class<T>, source: Observable<out Lce<T>>, message: String): Observable<Lce<T>> =
        Observable.concat(Observable.just(Lce.Progress<T>(type)), requireResult(source, message))

    /** Subscribes [source] on the app's io scheduler. */
    @JvmStatic
    fun <T> subscribeOnIo(schedulers: app.rx.SchedulerProvider, source: Observable<T>): Observable<T> =
        source.subscribeOn(schedulers.io())

    /** Observes [source] on the main thread; [message] names the call for error reports only. */
    @JvmStatic
    fun <T> observeOnMain(source: Observable<T>, message: String): Observable<T> =
        requireResult(source, message).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /** The results of [source], starting with a progress item of content type [type]. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun startWithOnClass(type: Class<*>, source: Observable<Lce<*>>, message: String): Observable<Lce<*>> =
        Observable.concat(Observable.just<Lce<*>>(Lce.Progress(type as Class<Any?>)), requireResult(source, message))
}
