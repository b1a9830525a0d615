/*
 * Defers a call to a static TaskTarget method with the stored target: runAt0 for index 0, runAt1
 * for index 1 and runDefault for any other index.
 */
package app.task2;

public final class IndexedRunnable implements Runnable {

    public final TaskTarget target;

    public final int index;

    public IndexedRunnable(TaskTarget target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                TaskTarget.runAt0(target);
                break;
            case 1:
                TaskTarget.runAt1(target);
                break;
            default:
                TaskTarget.runDefault(target);
        }
    }
}
