/*
 * Defers a call to one of three static TaskTarget methods, each given the stored target and float
 * value: runAt0 for index 0, runAt1 for index 1 and runDefault for any other index.
 */
package app.task2;

public final class IndexedFloatRunnable implements Runnable {

    public final TaskTarget target;

    public final int index;

    public final float value;

    /**
     * Note that the value comes before the index in the argument order.
     */
    public IndexedFloatRunnable(TaskTarget target, float value, int index) {
        this.index = index;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                TaskTarget.runAt0(target, value);
                break;
            case 1:
                TaskTarget.runAt1(target, value);
                break;
            default:
                TaskTarget.runDefault(target, value);
        }
    }
}
