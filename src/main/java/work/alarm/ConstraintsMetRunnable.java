/*
 * Runnable that branches on a kind code given at construction: kinds 0 to 2 pass the dispatcher to
 * the static c_2.b, and every other kind runs a constraints-met step on it. That step is skipped
 * with a log line when the dispatcher's A field is already nonzero; otherwise it sets A to 1 and,
 * when dispatcher.d.d.j accepts dispatcher.F, starts a timeout for the work id held in
 * dispatcher.c, and if not, calls dispatcher.c() instead.
 */
package work.alarm;

import androidx.work.Logger;

import app.tasks.WorkTimer;

import model.WorkGenerationalId;

public final class ConstraintsMetRunnable implements Runnable {
    public final int kind;

    public final androidx.work.impl.background.systemalarm.c_2 dispatcher;

    public ConstraintsMetRunnable(androidx.work.impl.background.systemalarm.c_2 dispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                androidx.work.impl.background.systemalarm.c_2.b(dispatcher);
                return;
            default:
                androidx.work.impl.background.systemalarm.c_2 dispatcher = this.dispatcher;
                // Any nonzero A ends the step with only a log line; A is set to 1 before any
                // further work, so a repeated run on the same dispatcher takes this branch.
                if (dispatcher.A != 0) {
                    Logger logger = Logger.get();
                    String tag = androidx.work.impl.background.systemalarm.c_2.G;
                    logger.a(tag, "Already started work for " + dispatcher.c);
                    return;
                }
                dispatcher.A = 1;
                Logger logger = Logger.get();
                String tag = androidx.work.impl.background.systemalarm.c_2.G;
                logger.a(tag, "onAllConstraintsMet for " + dispatcher.c);
                if (dispatcher.d.d.j(dispatcher.F, null)) {
                    WorkTimer workTimer = dispatcher.d.c;
                    WorkGenerationalId workGenerationalId = dispatcher.c;
                    // Under the timer lock, any earlier timer for the same id is stopped before
                    // the new TimeoutRunnable replaces it in timerMap, and the dispatcher is
                    // registered as that id's listener so the timeout can reach it.
                    synchronized (workTimer.lock) {
                        Logger.get().a(WorkTimer.TAG, "Starting timer for " + workGenerationalId);
                        workTimer.stopTimer(workGenerationalId);
                        WorkTimer.TimeoutRunnable timeoutRunnable = new WorkTimer.TimeoutRunnable(workTimer, workGenerationalId);
                        workTimer.timerMap.put(workGenerationalId, timeoutRunnable);
                        workTimer.listeners.put(workGenerationalId, dispatcher);
                        // the work times out after ten minutes
                        workTimer.scheduler.handler.postDelayed(timeoutRunnable, 600000L);
                    }
                    return;
                }
                dispatcher.c();
                return;
        }
    }
}
