/*
 * Holds a group of disposables that can be disposed together, and disposes at once anything added
 * after that. Each mutator first reads the volatile disposed flag without locking, then checks it
 * again inside synchronized(this), so the flag and the container change together. dispose and
 * clear detach the container while holding the lock, then call disposeAll outside it. disposeAll
 * visits every element, collects the failures and throws only at the end.
 */
package velnonex

import disposables.DisposableContainer
import io.reactivex.exceptions.CompositeException
import io.reactivex.internal.util.h_2
import io.reactivex.internal.util.k_2
import java.util.ArrayList
import kotlin.jvm.internal.a0

class CompositeDisposable : Disposable, DisposableContainer {

    /**
     * Created lazily on the first successful add and set to null by dispose and clear, so null
     * means empty.
     */
    @JvmField
    var disposables: k_2<Disposable>? = null

    /**
     * Volatile so the unlocked fast-path reads see a dispose made on another thread; once set to
     * true it is never reset to false.
     */
    @Volatile
    @JvmField
    var disposed: Boolean = false

    override fun isDisposed(): Boolean {
        return disposed
    }

    override fun dispose() {
        if (disposed) {
            return
        }
        var set: k_2<Disposable>?
        synchronized(this) {
            if (disposed) {
                return
            }
            // Setting the flag and detaching the container in one locked block means a racing add
            // either lands in the detached set or sees disposed and disposes its own argument.
            disposed = true
            set = disposables
            disposables = null
        }
        // Element disposal runs after the lock is released, so no dispose code runs while this
        // monitor is held.
        disposeAll(set)
    }

    companion object {
        @JvmStatic
        fun disposeAll(set: k_2<*>?) {
            if (set == null) {
                return
            }
            var errors: MutableList<Throwable>? = null
            // The raw slot array is walked directly, and null slots fail the Disposable type
            // check, so they are skipped.
            val array = set.d
            for (`object` in array) {
                if (`object` is Disposable) {
                    try {
                        `object`.dispose()
                    } catch (ex: Throwable) {
                        a0.l0(ex)
                        // The error list is allocated only on the first failure, so a pass with no
                        // failures allocates nothing.
                        if (errors == null) {
                            errors = ArrayList()
                        }
                        errors.add(ex)
                    }

                }
            }
            // For example, two failing elements produce one CompositeException holding both
            // errors, while a single failure is thrown without that wrapper; either way every
            // element has already been visited.
            if (errors != null) {
                if (errors.size == 1) {
                    throw h_2.d(errors[0])
                }
                throw CompositeException(errors)
            }
        }
    }

    /**
     * Throws on null. After disposal the argument is disposed at once and false is returned;
     * otherwise it is stored and true is returned.
     */
    override fun add(disposable: Disposable?): Boolean {
        if (disposable == null) {
            throw NullPointerException("disposable is null")
        }
        // The fast path skips the lock once disposed; the check inside the lock covers a dispose
        // that races in between.
        if (disposed) {
            disposable.dispose()
            return false
        }
        synchronized(this) {
            if (disposed) {
                disposable.dispose()
                return false
            }
            var set: k_2<Disposable>? = disposables
            if (set == null) {
                set = k_2()
                disposables = set
            }
            set.a(disposable)
            return true
        }
    }

    /**
     * Takes the entry out without disposing it and returns false when this object is disposed, the
     * container is empty, or the entry is absent.
     */
    override fun remove(disposable: Disposable?): Boolean {
        if (disposable == null) {
            throw NullPointerException("disposables is null")
        }
        if (disposed) {
            return false
        }
        synchronized(this) {
            if (disposed) {
                return false
            }
            val set = disposables
            if (set != null) {
                // Open-addressing lookup: start at the mixed hash slot and probe linearly until the entry or an empty slot
                val keys = set.d
                val mask = set.a
                // Multiplies the hash by a fixed constant and folds the high 16 bits into the low
                // bits before masking, so the start slot always falls inside the array.
                val hash = disposable.hashCode() * -1640531527
                var index = (hash xor (hash ushr 16)) and mask
                var current = keys[index]
                if (current != null) {
                    // In Kotlin, != calls equals, so the match is found by equality, not identity.
                    while (current != disposable) {
                        index = (index + 1) and mask
                        current = keys[index]
                        if (current == null) {
                            return false
                        }
                    }
                    // The matching slot, the mask and the key array are passed to set.b, which is
                    // given the entry to take out.
                    set.b(index, mask, keys)
                    return true
                }
            }
            return false
        }
    }

    /**
     * The argument is disposed only when remove actually took it out, so a disposable that was
     * never tracked, or was already removed, is left untouched.
     */
    override fun removeAndDispose(disposable: Disposable?): Boolean {
        if (remove(disposable)) {
            disposable?.dispose()
            return true
        }
        return false
    }

    /**
     * Disposes and drops every element like dispose, but leaves disposed false, so later adds are
     * stored rather than disposed.
     */
    fun clear() {
        if (disposed) {
            return
        }
        var set: k_2<Disposable>?
        synchronized(this) {
            if (disposed) {
                return
            }
            set = disposables
            disposables = null
        }
        disposeAll(set)
    }

    /**
     * Returns 0 once disposed or before the first add; otherwise it reads the count from the
     * container's b field while holding the lock.
     */
    fun size(): Int {
        if (disposed) {
            return 0
        }
        synchronized(this) {
            if (disposed) {
                return 0
            }
            val set = disposables
            return if (set != null) set.b else 0
        }
    }
}
