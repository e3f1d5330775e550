/*
 * Bundles many unrelated callbacks into one class that casts the three untyped params to whatever
 * the invoked method needs; type selects a branch only in apply and e, while a, b, execute, f and
 * i ignore it. Through apply, type 3 writes an event with its transport context, payload chunks
 * and metadata into SQLite and returns its row id, type 4 runs an update and a select and then
 * purges events with 16 or more attempts, type 5 turns event rows back into event objects, and any
 * other type aggregates dropped-event counts into a metrics result. The chunk layout written by
 * type 3 is the one type 5 reads back in sequence_num order.
 */
package by.dorrinix.catalog.screen.cart.controller.model

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import by.dorrinix.authentication.core.backend.interceptor.InterceptorCallback
import by.dorrinix.catalog.core.interactor.CallableTask
import iq.b0_2
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import zr.f0_2
import zr.j0_2

@Suppress("UNCHECKED_CAST")
class CartTaskRunner(
    val type: Int, val param1: Any?,
    val param2: Any?,
    val param3: Any?,
) : kf.l_2.b_2<Any?>,
    km.a_2.a_3<Any?>,
    jm.m_2.a_2<Any?, Any?>,
    zl.h_2,
    do_.e_2<Any?>,
    es.a_2.a_3<Any?>,
    do_.a_2<Any?, Any?> {

    /**
     * Parses the response JSON, copies the parsed value onto peltedorItem.b.a, and only then hands
     * the item and key to the loader.
     */
    override fun a(o: Any?) {
        val peltedorItem = param1 as pf.t_2
        val loader = param2 as oi.j_2
        val key = param3 as String?
        val response = o as JSONObject
        val json = qs.b_2.i(oi.l_2.z)
        val serializer = oi.j_2.a_2.a_3.a
        // The JSONObject is turned into text so it can be passed to json.b with the serializer;
        // the result must be an oi.j_2.a_2 or the cast throws.
        val responseText = response.toString()
        val parsed = json.b(serializer, responseText) as oi.j_2.a_2
        peltedorItem.b.a = parsed.a
        loader.b(peltedorItem, key)
    }

    override fun apply(o: Any?): Any? {
        // Read once because both the type 3 size check and the reason matching in the else branch
        // use it.
        val cacheFull = fm.c_2.a_2.CACHE_FULL
        return when (type) {
            3 -> {
                val store = param1 as jm.m_2
                val event = param2 as cm.n_2
                val transportContext = param3 as cm.s_2
                val database = o as SQLiteDatabase
                val pageCount = store.f().compileStatement("PRAGMA page_count").simpleQueryForLong()
                // Database size in bytes is page_count times page_size, e.g. 2,000 pages of 4,096
                // bytes give 8,192,000.
                val dbSize = store.f().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.d
                // Once the size reaches config.e(), nothing is inserted: store.c is called with
                // 1L, CACHE_FULL and the transport name from event.g(), and -1 is returned in
                // place of a row id.
                if (dbSize >= config.e()) {
                    store.c(1L, cacheFull, event.g())
                    -1L
                } else {
                    // A context id returned by jm.m_2.i is reused; only when it is null is a new
                    // transport_contexts row inserted, its row id becoming contextId.
                    val existingContextId = jm.m_2.i(database, transportContext)
                    val contextId: Long
                    if (existingContextId != null) {
                        contextId = existingContextId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", transportContext.b())
                        values.put("priority", mm.a_2.a(transportContext.d()))
                        values.put("next_request_ms", 0)
                        // When transportContext.c() is null the extras column is left out;
                        // otherwise the bytes are stored as Base64 with flags 0 (DEFAULT).
                        if (transportContext.c() != null) {
                            values.put("extras", Base64.encodeToString(transportContext.c(), 0))
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val maxBlobSize = config.d()
                    val payload = event.d().b
                    // The comparison is inclusive, so a payload of exactly maxBlobSize bytes is
                    // still stored inline.
                    val inlinePayload = payload.size <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", event.g())
                    values.put("timestamp_ms", event.e())
                    values.put("uptime_ms", event.h())
                    values.put("payload_encoding", event.d().a.a)
                    values.put("code", event.c())
                    values.put("num_attempts", 0)
                    values.put("inline", inlinePayload)
                    // A chunked event keeps an empty blob in payload and inline false, which is
                    // what sends type 5 to event_payloads.
                    values.put("payload", if (inlinePayload) payload else ByteArray(0))
                    val eventId = database.insert("events", null, values)
                    if (!inlinePayload) {
                        // Large payloads are stored in numbered chunks of at most maxBlobSize bytes
                        val chunkCount = Math.ceil(payload.size.toDouble() / maxBlobSize).toInt()
                        for (sequence in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(
                                payload,
                                (sequence - 1) * maxBlobSize,
                                Math.min(sequence * maxBlobSize, payload.size)
                            )
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each entry of event.b() becomes one event_metadata row pointing at the new
                    // event id; an empty map adds none.
                    for (entry in Collections.unmodifiableMap(event.b()).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String?)
                        metadataValues.put("value", entry.value as String?)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    eventId
                }
            }
            4 -> {
                val store = param1 as jm.m_2
                val updateSql = param2 as String?
                val selectSql = param3 as String?
                val database = o as SQLiteDatabase
                // updateSql runs before selectSql is read and the purge comes last, so the select
                // still sees rows whose num_attempts is 16 or more at that point.
                database.compileStatement(updateSql).execute()
                jm.m_2.s(database.rawQuery(selectSql, null), jm.k_2(store, 2))
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                null
            }
            5 -> {
                val store = param1 as jm.m_2
                val events = param2 as MutableList<Any?>
                val transportContext = param3 as cm.s_2?
                val cursor = o as Cursor
                // Columns are read by position, so the query must yield the id at 0, the encoding
                // name at 4, the inline blob at 5, an optional int at 6 and the inline flag at 7,
                // with longs at 2 and 3.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val inlinePayload = cursor.getInt(7) != 0
                    val builder = cm.h_2.a_2()
                    builder.f = HashMap()
                    builder.d(cursor.getString(1))
                    builder.d = cursor.getLong(2)
                    builder.e = cursor.getLong(3)
                    if (inlinePayload) {
                        // A null encoding name falls back to jm.m_2.z in both payload cases.
                        val encodingName = cursor.getString(4)
                        builder.c(
                            cm.m_2(
                                if (encodingName == null) jm.m_2.z else zl.b_2(encodingName),
                                cursor.getBlob(5)
                            )
                        )
                    } else {
                        val encodingName = cursor.getString(4)
                        // For a chunked event the bytes column of event_payloads is queried for
                        // this id, ordered by sequence_num, the order type 3 wrote the chunks in.
                        builder.c(
                            cm.m_2(
                                if (encodingName == null) jm.m_2.z else zl.b_2(encodingName),
                                jm.m_2.s(
                                    store.f().query(
                                        "event_payloads",
                                        arrayOf("bytes"),
                                        "event_id = ?",
                                        arrayOf(id.toString()),
                                        null,
                                        null,
                                        "sequence_num"
                                    ),
                                    jg.f(12)
                                ) as ByteArray
                            )
                        )
                    }
                    // builder.b is only set when column 6 is not null; a null there leaves the
                    // builder's own value.
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6)
                    }
                    val eventInternal = builder.b()
                    // Each event is tagged with its row id and the transportContext passed in,
                    // which may be null.
                    events.add(jm.b_2(id, transportContext, eventInternal))
                }
                null
            }
            else -> {
                val store = param1 as jm.m_2
                val metricsBySource = param2 as MutableMap<String?, MutableList<fm.c_2>>
                val metricsBuilder = param3 as fm.a_2.a_3
                val cursor = o as Cursor
                while (cursor.moveToNext()) {
                    val logSource = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    // A code equal to REASON_UNKNOWN's own code, or one matching no listed reason,
                    // stays REASON_UNKNOWN; only the unmatched case is logged.
                    var reason = fm.c_2.a_2.REASON_UNKNOWN
                    if (reasonCode != reason.d()) {
                        if (reasonCode == fm.c_2.a_2.MESSAGE_TOO_OLD.d()) {
                            reason = fm.c_2.a_2.MESSAGE_TOO_OLD
                        } else if (reasonCode == cacheFull.d()) {
                            reason = cacheFull
                        } else if (reasonCode == fm.c_2.a_2.PAYLOAD_TOO_BIG.d()) {
                            reason = fm.c_2.a_2.PAYLOAD_TOO_BIG
                        } else if (reasonCode == fm.c_2.a_2.MAX_RETRIES_REACHED.d()) {
                            reason = fm.c_2.a_2.MAX_RETRIES_REACHED
                        } else if (reasonCode == fm.c_2.a_2.INVALID_PAYLOD.d()) {
                            reason = fm.c_2.a_2.INVALID_PAYLOD
                        } else if (reasonCode == fm.c_2.a_2.SERVER_ERROR.d()) {
                            reason = fm.c_2.a_2.SERVER_ERROR
                        } else {
                            gm.a_2.a(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode
                            )
                        }
                    }
                    val droppedCount = cursor.getLong(2)
                    // Rows are grouped by log source, creating the list the first time a source
                    // appears; a source seen twice keeps one list holding both entries in cursor
                    // order.
                    if (!metricsBySource.containsKey(logSource)) {
                        metricsBySource[logSource] = ArrayList()
                    }
                    metricsBySource[logSource]!!.add(fm.c_2(droppedCount, reason))
                }
                // Every entry is copied into metricsBuilder.b, including any that metricsBySource
                // already held before this call.
                for (entry in metricsBySource.entries) {
                    val sourceMetrics = fm.d_2(entry.key, Collections.unmodifiableList(entry.value))
                    metricsBuilder.b.add(sourceMetrics)
                }
                val time = store.b.getTime()
                metricsBuilder.a = store.l(jm.l_2(0, time)) as fm.f
                val pageCount = store.f().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val dbSize = store.f().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val maxSize = jm.e_2.a.b
                // The storage figure pairs the current database size, computed as in type 3, with
                // jm.e_2.a.b.
                metricsBuilder.c = fm.b_2(fm.e_2(dbSize, maxSize))
                metricsBuilder.d = store.e.get()
                // The result is built from the four builder fields, with the source list wrapped
                // so it cannot be modified.
                fm.a_2(
                    metricsBuilder.a,
                    Collections.unmodifiableList(metricsBuilder.b),
                    metricsBuilder.c,
                    metricsBuilder.d
                )
            }
        }
    }

    override fun b(e: Exception?) {
        val reportQueue = param1 as oq.b_2
        val completionSource = param2 as do_.h_2<Any?>
        val report = param3 as b0_2?
        if (e == null) {
            val latch = CountDownLatch(1)
            Thread(wg.h_2(reportQueue, 23, latch)).start()
            // Waits up to two seconds for the send, restoring the interrupt flag afterwards
            var interrupted = false
            try {
                var remainingNanos = TimeUnit.SECONDS.toNanos(2L)
                val deadline = System.nanoTime() + remainingNanos
                while (true) {
                    try {
                        latch.await(remainingNanos, TimeUnit.NANOSECONDS)
                        break
                    } catch (ie: InterruptedException) {
                        // After an interrupt the wait resumes with only the time left before the
                        // original deadline, so interrupts cannot stretch it beyond two seconds; a
                        // negative remainder makes await return at once.
                        remainingNanos = deadline - System.nanoTime()
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
            // The report is completed whether the latch reached zero or the timeout ran out, since
            // the await result is not checked.
            completionSource.d(report)
            return
        }
        // With an exception, no thread is started and the exception goes straight to
        // completionSource.c.
        completionSource.c(e)
    }

    override fun e(o: Any?) {
        // Both branches build the message the same way and differ only in the lookup map (f0_2.i
        // for type 8, f0_2.h otherwise) and in whether K or L receives the looked-up value; a type
        // missing from the map yields null, which is passed on as is.
        when (type) {
            8 -> {
                val metricsLogger = param1 as f0_2
                val message = param2 as ds.h_2?
                val eventType = param3 as pr.n_2.a_2?
                val installationId = o as String?
                val eventKind = f0_2.i[eventType] as pr.h_2?
                val builder = metricsLogger.a(message, installationId)
                builder.q()
                pr.a_2.K(builder.b as pr.a_2, eventKind)
                // The bytes from n() go to metricsLogger.a, which must be an InterceptorCallback
                // or the cast throws.
                val bytes = (builder.o() as pr.a_2).n()
                (metricsLogger.a as InterceptorCallback).k(bytes)
            }
            else -> {
                val metricsLogger = param1 as f0_2
                val message = param2 as ds.h_2?
                val dismissType = param3 as pr.n_2.b_2?
                val installationId = o as String?
                val dismissKind = f0_2.h[dismissType] as pr.x_2?
                val builder = metricsLogger.a(message, installationId)
                builder.q()
                pr.a_2.L(builder.b as pr.a_2, dismissKind)
                val bytes = (builder.o() as pr.a_2).n()
                (metricsLogger.a as InterceptorCallback).k(bytes)
            }
        }
    }

    override fun execute(): Any? {
        val scheduler = param1 as hm.a_2
        val transportContext = param2 as cm.s_2?
        val event = param3 as cm.n_2?
        scheduler.d.x(transportContext, event)
        scheduler.a.a(transportContext, 1)
        return null
    }

    override fun f(task: do_.g_2<Any?>): Any? {
        val handler = param1 as zs.b_2
        val fetchedTask = param2 as do_.g_2<Any?>
        val activeTask = param3 as do_.g_2<Any?>
        val result: Any?
        if (fetchedTask.n() && fetchedTask.j() != null) {
            val fetched = fetchedTask.j() as at.b_2
            if (activeTask.n()) {
                val active = activeTask.j() as at.b_2?
                if (active != null && fetched.c.equals(active.c)) {
                    return do_.j_2.e(false)
                }
            }
            val cacheClient: at.a_2 = handler.d
            val writeTask = CallableTask(cacheClient, 13, fetched)
            val executor = cacheClient.a
            val putTask = do_.j_2.c(executor, writeTask).o(executor, tg.c_2(cacheClient, fetched))
            // The outcome of the write chain, built as in CartQuantityMenuListener.f, is passed on
            // through f with handler.b and zs.a_2(handler).
            result = putTask.f(handler.b, zs.a_2(handler))
        } else {
            result = do_.j_2.e(false)
        }
        return result
    }

    override fun i(provider: es.b_2<Any?>) {
        val proxy = param1 as j0_2.a_2
        val origin = param2 as String?
        val listener = param3 as vp.a_2.b_2?
        if (proxy.b != j0_2.a_2.c) {
            val handle = (provider.get() as vp.a_2).g(origin, listener)
            proxy.b = handle
            // Under the proxy lock, whatever proxy.a holds is handed to the new handle once and
            // replaced with an empty HashSet, so the same set is not passed again; an empty set is
            // skipped.
            synchronized(proxy) {
                if (!proxy.a.isEmpty()) {
                    handle.a(proxy.a)
                    proxy.a = HashSet()
                }
            }
        }
    }

}
