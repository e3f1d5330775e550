/*
 * Wraps an output stream, forwarding every write and counting its bytes in two ways: against the
 * progress entry of the current request, and as a running total. Crossing a threshold on either
 * count triggers a report. Closing reports every entry and sends the last total to listeners.
 */
package app.progress

import java.io.FilterOutputStream
import java.io.IOException
import java.util.HashMap
import tasks.ExecutorTaskWrapper
import validation.Validator

class CountingOutputStream(
    out: FilterOutputStream,
    @JvmField val progressListener: CancelReason,
    progressMap: HashMap<ByPartsPriceModel, OrderInfoView>,
    @JvmField val lastUpdateSize: Long
) : FilterOutputStream(out),
    PriceModel {
    @JvmField
    val progressMapper: Map<ByPartsPriceModel, OrderInfoView> = progressMap
    @JvmField
    var currentProgress: OrderInfoView? = null
    @JvmField
    var totalSize = 0L
    @JvmField
    var lastLogSize: Long = 0
    @JvmField
    val LOG_SIZE_STEP: Long

    init {
        Validator.ensureInitialized()
        LOG_SIZE_STEP = BarOwner.progressThreshold.get()
    }

    /**
     * A null request, or one with no entry in the map, stops per-request counting until the next
     * call.
     */
    override fun setRequest(request: ByPartsPriceModel?) {
        currentProgress = request?.let { progressMapper[it] }
    }

    fun read(len: Long) {
        currentProgress?.apply {
            progress += len
            if (progress >= lastReportedProgress + threshold || progress >= maxProgress) {
                reportProgress()
            }
        }

        totalSize += len
        // E.g. with a step of 8192, two 4096-byte writes notify only on the second, which leaves
        // lastLogSize at 8192.
        if (totalSize >= lastLogSize + LOG_SIZE_STEP || totalSize >= lastUpdateSize) {
            notifyListeners()
        }
    }

    fun notifyListeners() {
        if (totalSize > lastLogSize) {
            (progressListener.callbacks as ArrayList<CancelReason.Listener>).forEach {
                if (it is CancelReason.Callback) {
                    // Posts through progressListener's handler when one is set. A null result
                    // means there is no handler, so onBytesReported runs on the current thread.
                    val post = progressListener.callbackHandler?.post(
                        ExecutorTaskWrapper(
                            it,
                            4,
                            this
                        )
                    )
                    if (post == null) {
                        it.onBytesReported()
                    }
                }
            }
            lastLogSize = totalSize
        }
    }

    @Throws(IOException::class)
    override fun close() {
        super.close()
        // These final reports cover entries whose last bytes fell short of their threshold.
        progressMapper.values.forEach { it.reportProgress() }
        notifyListeners()
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray) {
        out.write(b)
        read(b.size.toLong())
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray, off: Int, len: Int) {
        out.write(b, off, len)
        read(len.toLong())
    }

    @Throws(IOException::class)
    override fun write(b: Int) {
        out.write(b)
        read(1L)
    }
}
