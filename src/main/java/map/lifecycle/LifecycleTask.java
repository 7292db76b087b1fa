/*
 * A deferred lifecycle step; getState gives its rank for queue trimming.
 */
package map.lifecycle;

public interface LifecycleTask {
    public abstract int getState();

    public abstract void run();
}
