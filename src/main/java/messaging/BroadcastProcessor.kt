package messaging

/**
 * The lock of the messaging broadcast processor; reading it first makes sure the processor is set
 * up before a message is delivered.
 */
object BroadcastProcessor {
    @JvmField
    val lock = Any()
}
