/*
 * Adapts a java.util.concurrent Lock, a ReentrantLock by default, to LockContract. Subclasses may
 * override lock, but not unlock.
 */
package locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(@JvmField val lock: Lock = ReentrantLock()) : LockContract {
    override fun lock() = lock.lock()

    final override fun unlock() = lock.unlock()
}
