/*
 * Scheduler that runs work on the calling thread instead of a pool. Direct scheduling runs the
 * task at once, or sleeps the caller first when a delay is given. Each worker keeps a priority
 * queue ordered by due time and then by insertion counter. The first caller drains that queue,
 * while tasks scheduled from inside a running task are only enqueued and run after it returns, not
 * recursively. Delayed worker tasks are wrapped so they sleep until their due time once they are
 * dequeued.
 */
package trampoline;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends Scheduler {
    private static final TrampolineScheduler sharedInstance;

    static {
        TrampolineScheduler trampolineScheduler = new TrampolineScheduler();
        sharedInstance = trampolineScheduler;
    }

    TrampolineScheduler() {
        super();
    }

    /**
     * Returns the single instance created when the class loads. createWorker gives each caller a
     * fresh worker with its own queue and counters.
     */
    public static TrampolineScheduler instance() {
        return TrampolineScheduler.sharedInstance;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new TrampolineWorker();
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable) {
        // The plugin hook may wrap or replace the task. The task has already finished when this
        // returns, so the returned disposable cannot cancel anything.
        runnable = RxJavaPlugins.onSchedule(runnable);
        runnable.run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        try {
            // Blocks the caller for the full delay before running the task. An interrupt restores
            // the thread's flag, reports the error and skips the task.
            timeUnit.sleep(delay);
            runnable = RxJavaPlugins.onSchedule(runnable);
            runnable.run();
        }
        catch (InterruptedException interruptedException) {
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(interruptedException);
        }
        return EmptyDisposable.INSTANCE;
    }

    static final class SleepingRunnable
    implements Runnable {
        private final Runnable delegate;
        private final TrampolineWorker worker;
        private final long execTime;

        SleepingRunnable(Runnable runnable, TrampolineWorker trampolineWorker, long execTime) {
            this.delegate = runnable;
            this.worker = trampolineWorker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // The disposed flag is checked both before and after sleeping, so disposing the worker
            // during the wait still prevents the task. Example: execTime 1,500 and now 1,200 gives
            // a 300 ms sleep, and a due time already past runs at once.
            if (this.worker.disposed) {
                return;
            }
            long l = this.worker.now(TimeUnit.MILLISECONDS);
            long execTime = this.execTime;
            if (execTime > l && (l = execTime - l) > 0L) {
                try {
                    Thread.sleep(l);
                }
                catch (InterruptedException interruptedException) {
                    Thread.currentThread().interrupt();
                    RxJavaPlugins.onError(interruptedException);
                    return;
                }
            }
            if (!this.worker.disposed) {
                this.delegate.run();
            }
        }
    }

    static final class TimedRunnable
    implements Comparable<TimedRunnable> {
        final int counter;
        volatile boolean disposed;
        final long execTime;
        final Runnable runnable;

        TimedRunnable(Runnable runnable, Long execTime, int counter) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.counter = counter;
        }

        @Override
        public int compareTo(TimedRunnable timedRunnable) {
            long thisTime = this.execTime;
            long otherTime = timedRunnable.execTime;
            int result = ObjectHelper.compare(thisTime, otherTime);
            if (result == 0) {
                return ObjectHelper.compare(this.counter, timedRunnable.counter);
            }
            return result;
        }
    }

    static final class TrampolineWorker
    extends Scheduler.Worker {
        final AtomicInteger counter;
        volatile boolean disposed;
        /**
         * Shared between enqueuing callers and the draining thread. PriorityBlockingQueue lets
         * them add and poll concurrently.
         */
        final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue();
        /**
         * Counts drain requests. The caller that moves it from 0 to 1 becomes the drainer.
         */
        private final AtomicInteger wip = new AtomicInteger();

        TrampolineWorker() {
            super();
            AtomicInteger atomicInteger;
            this.counter = atomicInteger = new AtomicInteger();
        }

        @Override
        public void dispose() {
            this.disposed = true;
        }

        // The first caller drains the queue on its own thread; later callers only enqueue.
        final Disposable enqueueAndDrain(long execTime, Runnable runnable) {
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            TimedRunnable timedRunnable = new TimedRunnable(runnable, Long.valueOf(execTime), this.counter.incrementAndGet());
            this.queue.add(timedRunnable);
            if (this.wip.getAndIncrement() == 0) {
                int missed = 1;
                while (!this.disposed) {
                    TimedRunnable polled = this.queue.poll();
                    if (polled == null) {
                        // Example: the drainer starts with missed 1, and a nested schedule raises
                        // wip to 2. The first empty poll subtracts 1, leaving 1, so draining
                        // continues. The next empty poll leaves 0, and the drainer exits.
                        missed = this.wip.addAndGet(-missed);
                        if (missed != 0) continue;
                        return EmptyDisposable.INSTANCE;
                    }
                    if (polled.disposed) continue;
                    polled.runnable.run();
                }
                // After disposal, any tasks still queued are discarded.
                this.queue.clear();
                return EmptyDisposable.INSTANCE;
            }
            // Callers that only enqueued get a disposable that marks their task and removes it
            // from the queue. The drainer's own task has already run by this point.
            return Disposables.fromRunnable(new DisposeTask(timedRunnable));
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public Disposable schedule(Runnable runnable) {
            long now = this.now(TimeUnit.MILLISECONDS);
            return this.enqueueAndDrain(now, runnable);
        }

        @Override
        public Disposable schedule(Runnable runnable, long l, TimeUnit timeUnit) {
            long now = this.now(TimeUnit.MILLISECONDS);
            // Example: now 10,000 ms with a 2-second delay gives 12,000, used both as the queue
            // priority and as the sleep target.
            l = timeUnit.toMillis(l) + now;
            runnable = new SleepingRunnable(runnable, this, l);
            return this.enqueueAndDrain(l, runnable);
        }

        final class DisposeTask
        implements Runnable {
            final TimedRunnable timedRunnable;

            DisposeTask(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                this.timedRunnable.disposed = true;
                TrampolineWorker.this.queue.remove(this.timedRunnable);
            }
        }
    }

}
