/*
 * Runs a task at once when host is set; otherwise it queues the task and calls requestMap, and the
 * holder's finish later installs the host and runs the queue.
 */
package map.lifecycle;

import android.os.Bundle;

import com.google.android.gms.maps.FragmentHost;

import com.google.android.gms.dynamic.LifecycleDelegate;

import java.util.LinkedList;

/**
 * Queues lifecycle tasks until the host is available.
 */
public abstract class MapDelegate<T extends LifecycleDelegate> {
    public final Matrix4x4 holder = new Matrix4x4(this);
    public LinkedList<LifecycleTask> pendingTasks;
    public Bundle savedState;
    public T host;

    /**
     * Trims from the tail while ranks are at least state: ranks 0, 1, 2, 4, 5 with state 4 leave
     * 0, 1, 2.
     */
    public final void removeTasksFrom(int state) {
        while (!pendingTasks.isEmpty() && pendingTasks.getLast().getState() >= state) {
            pendingTasks.removeLast();
        }
    }

    public final void runOrQueue(Bundle savedInstanceState, LifecycleTask then) {
        if (host != null) {
            then.run();
            return;
        }
        if (pendingTasks == null)
            pendingTasks = new LinkedList<>();
        pendingTasks.add(then);
        if (savedInstanceState != null) {

            // The first saved state is cloned; later ones merge into it, with the newest value
            // kept for a repeated key.
            if (savedState == null)
                savedState = (Bundle) savedInstanceState.clone();
            else
                savedState.putAll(savedInstanceState);
        }

        ((FragmentHost) this).lifecycleHolder = holder;
        ((FragmentHost) this).requestMap();

    }
}
