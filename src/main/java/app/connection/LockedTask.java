/*
 * Runnable base with two modes fixed by the constructor. For a ConnectionManager, runLocked runs
 * under the manager's lock, and a RuntimeException is posted as message 2 to the owner's handler
 * instead of propagating. For an ExecutionContext, the context is attached around runOnce, and the
 * previous one is restored even on exceptions. Only the abstract method that matches the
 * constructor is ever called.
 */
package app.connection;

import android.os.Handler;

import java.util.concurrent.locks.Lock;

import execution.ExecutionContext;

public abstract class LockedTask implements Runnable {
    public final int kind;
    public final Object target;

    public LockedTask(ConnectionManager target) {
        this.kind = 0;
        this.target = target;
    }

    public LockedTask(ExecutionContext target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object src = this.target;
        switch (i) {
            case 0:
                ConnectionManager managerConn = (ConnectionManager) src;
                Lock lock = managerConn.lock;
                Lock lock2 = managerConn.lock;

                lock.lock();
                try {
                    // An interrupted thread skips the work; Thread.interrupted() also clears the
                    // interrupt flag.
                    if (Thread.interrupted()) return;
                    runLocked();
                    return;
                } catch (RuntimeException e) {
                    Handler handler = ((ConnectionManager) src).owner.handler;
                    handler.sendMessage(handler.obtainMessage(2, e));
                } finally {
                    lock2.unlock();
                }
                return;
            default:
                ExecutionContext executionContext = (ExecutionContext) src;
                ExecutionContext previous = executionContext.attach();
                try {
                    runOnce();
                    return;
                } finally {
                    executionContext.detach(previous);
                }
        }
    }

    public abstract void runLocked();

    public abstract void runOnce();
}
