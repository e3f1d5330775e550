/*
 * Stateless helpers live in the companion object. They turn small integer codes into constant
 * names, write values to a Parcel, treat a zero code as a null parameter, and build one-element
 * service iterators. Every name mapper except toDefinitionKindName falls back to the text "null"
 * for unknown codes. The instance side is a Dispatcher.Task that releases the PeltedorBundle it is
 * given. No state is shared between calls.
 */
package app.accountdata

import android.util.Log
import app.dispatch3.Dispatcher
import app.flags.FlagSource
import app.peltedor.bundle.PeltedorBundle
import hx.a_2
import hx.b_2
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.MainDispatcherFactory

class ServiceHelpers(listener: PeltedorBundle.Listener, scale: Float) :
    Dispatcher.Task<PeltedorBundle> {

    /**
     * Releasing is the whole task: nothing else is read from the bundle passed in.
     */
    override fun invoke(stories: PeltedorBundle) {
        stories.release()
    }

    companion object {

        /**
         * Codes 1 to 3 map to names; any other value, 0 or negative included, yields the
         * four-letter string "null", not a Kotlin null, so callers never get null back.
         */
        fun toAuthResultName(authResult: Int): String {
            return when (authResult) {
                1 -> "OK"
                2 -> "BAD_CONFIG"
                3 -> "AUTH_ERROR"

                else -> "null"
            }
        }

        fun toColorName(color: Int): String {
            return when (color) {
                1 -> "GREEN"
                2 -> "BLUE"
                else -> "null"
            }
        }

        /**
         * Codes rise from LOW at 1 to IMMEDIATE at 4; for example 3 returns HIGH and 5 falls
         * through to "null".
         */
        fun toPriorityName(priority: Int): String {
            return when (priority) {
                1 -> "LOW"
                2 -> "NORMAL"
                3 -> "HIGH"
                4 -> "IMMEDIATE"
                else -> "null"
            }
        }

        /**
         * True only for codes 6 and 4; for example 5 returns false.
         */
        fun isTerminal(s: Int): Boolean {
            return s == 6 || s == 4
        }

        /**
         * Shifts value so that base lands on offset, then stretches by scale: value 12, base 10,
         * scale 3 and offset 1 give 1 + 2 * 3 = 7.
         */
        fun scaleAndOffset(value: Float, base: Float, scale: Float, offset: Float): Float {
            return offset + (value - base) * scale
        }

        /**
         * Appends to the caller's builder, so the builder keeps the added text; a builder holding
         * "ab" with i 5 and c 'x' returns "ab5x".
         */
        fun appendIntAndChar(sb: java.lang.StringBuilder, i: Int, c: Char): String {
            sb.append(i)
            sb.append(c)
            return sb.toString()
        }

        /**
         * Returns an iterator over exactly one handler from b_2(). Any Throwable while building it
         * is rethrown as ServiceConfigurationError with the same message and cause.
         */
        fun loadDefaultServices(): Iterator<CoroutineExceptionHandler> {
            try {
                return Arrays.asList(
                    *arrayOf<CoroutineExceptionHandler>(
                        b_2()
                    )
                ).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }

        /**
         * The int 0 stands for null: 0 throws NullPointerException with "<parameterName> must not
         * be null", and any other value returns normally.
         */
        fun checkNotNullParameter(b: Int, parameterName: String) {
            if (b == 0) {
                throw NullPointerException("$parameterName must not be null")
            }
        }

        /**
         * Puts four entries into the caller's map, each keyed by a String parameter with the Int
         * before it as value. The puts run in order, so a repeated key keeps the last value.
         */
        fun putIntEntries(
            allIds: Int,
            byDefinitionOutputs: HashMap<String, Int>,
            Scoped: String,
            allDefinitionsCount: Int,
            scopeDefinitionsCount: String,
            singleDefinitionsCount: Int,
            singleDefinitionsCount2: String,
            factoryDefinitionsCount: Int,
            factoryDefinitionsCount2: String,
        ) {

            byDefinitionOutputs[Scoped] = allIds
            byDefinitionOutputs[scopeDefinitionsCount] = allDefinitionsCount
            byDefinitionOutputs[singleDefinitionsCount2] = singleDefinitionsCount
            byDefinitionOutputs[factoryDefinitionsCount2] = factoryDefinitionsCount

        }


        /**
         * Writes value, then 1 or 0 for flags. A null flags throws at !! after value is already in
         * the parcel.
         */
        fun writeNullableBoolean(
            dest: android.os.Parcel,
            value: Int,
            flags: Boolean?
        ) {
            dest.writeInt(value)
            dest.writeInt(if (flags!!) 1 else 0)
        }

        /**
         * Same layout as writeNullableBoolean, but the second slot holds the raw Int.
         */
        fun writeNullableInt(dest: android.os.Parcel, value: Int, flags: Int?) {
            dest.writeInt(value)
            dest.writeInt(flags!!)
        }

        /**
         * Here the second slot is a long, so a reader must read an int and then a long.
         */
        fun writeNullableLong(dest: android.os.Parcel, value: Int, flags: Long?) {
            dest.writeInt(value)
            dest.writeLong(flags!!)
        }

        /**
         * Passes only for null; any non-null argument throws ClassCastException with no message.
         */
        inline fun checkIsNull(obj: Any?) {
            if (obj != null) {
                throw ClassCastException()
            }
        }

        /**
         * The value follows message with no separator, so "count=" and 3 log "count=3" at warn
         * level under tag.
         */
        fun logWarning(
            message: String,
            value: Int,
            tag: String
        ) {
            Log.w(
                tag,
                StringBuilder(
                    message
                ).append(value).toString()
            )
        }

        /**
         * Returns the reader's value for key, or throws NullPointerException carrying message when
         * the read yields null.
         */
        fun requireBoolean(reader: FlagSource.Reader, key: Int, message: String): Boolean {
            return reader.read(key) ?: throw NullPointerException(message)
        }

        /**
         * Same shape as loadDefaultServices, yielding a single factory from a_2().
         */
        fun loadMainDispatchers(): Iterator<MainDispatcherFactory> {
            try {
                return Arrays.asList(
                    *arrayOf<MainDispatcherFactory>(
                        a_2()
                    )
                ).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        }


        /**
         * Uses message unchanged, while checkParameterNotNull below appends " must not be null";
         * both let any non-zero value pass.
         */
        fun throwParameterNull(value: Int, message: String) {
            if (value == 0) {
                throw NullPointerException(message)
            }
        }

        fun checkParameterNotNull(value: Int, message: String) {
            if (value == 0) {
                throw NullPointerException("$message must not be null")
            }
        }

        /**
         * No "null" fallback here: a kind outside 1 to 3 throws NullPointerException.
         */
        fun toDefinitionKindName(kind: Int): String {
            return when (kind) {
                1 -> "Singleton"
                2 -> "Factory"
                3 -> "Scoped"
                else -> throw NullPointerException()
            }
        }

        fun toNotificationTypeName(type: Int): String {
            return when (type) {
                1 -> "CART_ORDER_STATUS_CHANGE"
                2 -> "SECOND_OFFER_STATUS_CHANGE"
                else -> "null"
            }
        }

        fun toWorkActionName(action: Int): String {
            return when (action) {
                1 -> "INITIALIZE"
                2 -> "SWITCH_TO_SOURCE_SERVICE"
                3 -> "DECODE_DATA"
                else -> "null"
            }
        }

        fun toVarianceName(variance: Int): String {
            return when (variance) {
                1 -> "INFLEXIBLE"
                2 -> "FLEXIBLE_UPPER_BOUND"
                3 -> "FLEXIBLE_LOWER_BOUND"
                else -> "null"
            }
        }

        fun toTypeCompatibilityName(compatibility: Int): String {
            return when (compatibility) {
                1 -> "SUPERTYPE"
                2 -> "COMMON"
                else -> "null"
            }
        }

        fun toTransportModeName(transportMode: Int): String {
            return when (transportMode) {
                1 -> "TLS"
                2 -> "PLAINTEXT"
                else -> "null"
            }
        }

        /**
         * Six stages in order, from INITIALIZE at 1 to FINISHED at 6; both 0 and 7 give "null".
         */
        fun toLoadStageName(stage: Int): String {
            return when (stage) {
                1 -> "INITIALIZE"
                2 -> "RESOURCE_CACHE"
                3 -> "DATA_CACHE"
                4 -> "SOURCE"
                5 -> "ENCODE"
                6 -> "FINISHED"
                else -> "null"
            }
        }

        fun toRegistrationStateName(state: Int): String {
            return when (state) {
                1 -> "ATTEMPT_MIGRATION"
                2 -> "NOT_GENERATED"
                3 -> "UNREGISTERED"
                4 -> "REGISTERED"
                5 -> "REGISTER_ERROR"
                else -> "null"
            }
        }

        /**
         * Ten states from HEADER at 1 to TRAILER at 10; for example 7 is INITIALIZE_INFLATER.
         */
        fun toInflaterStateName(state: Int): String {
            return when (state) {
                1 -> "HEADER"
                2 -> "HEADER_EXTRA_LEN"
                3 -> "HEADER_EXTRA"
                4 -> "HEADER_NAME"
                5 -> "HEADER_COMMENT"
                6 -> "HEADER_CRC"
                7 -> "INITIALIZE_INFLATER"
                8 -> "INFLATING"
                9 -> "INFLATER_NEEDS_INPUT"
                10 -> "TRAILER"
                else -> "null"
            }
        }

        fun toParseStateName(state: Int): String {
            return when (state) {
                1 -> "HEADER"
                2 -> "BODY"
                else -> "null"
            }
        }

        fun toConfigStatusName(status: Int): String {
            return when (status) {
                1 -> "OK"
                2 -> "BAD_CONFIG"
                else -> "null"
            }
        }
    }

}
