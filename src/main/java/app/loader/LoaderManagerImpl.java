/*
 * Keeps the events loader's state in a view model and routes each load result into EventsFragment.
 * LoaderInfo registers itself as its loader's listener. When it becomes active it starts a fresh
 * LoadTask, and each value it is set with reaches ObserverWrapper. ObserverWrapper copies the list
 * into the fragment's events, sets the loaded flag under the fragment's lock and posts
 * onEventsLoaded to the UI thread. When its store is cleared, LoaderViewModel cancels and
 * unregisters every loader and resets any fragment that had received data. dump and toString only
 * read this state.
 */
package app.loader;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.loader.app.LoaderManager;

import app.fragment.EventsFragment;

import com.dalritix.skywheel.R;

import java.io.PrintWriter;
import java.util.List;

import androidx.core.util.DebugUtils;

import loaders.LoaderRegistry;
import sparse.IntSparseArray;

public final class LoaderManagerImpl extends LoaderManagerFactory {
    public final LifecycleOwner owner;
    public final LoaderViewModel viewModel;
    /**
     * ViewModelProvider.get returns the LoaderViewModel already held in this store, if any, and
     * only otherwise builds one through FACTORY, so managers built on the same store share one
     * loaders array.
     */
    public LoaderManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.viewModel = new ViewModelProvider(
                store,
                LoaderViewModel.FACTORY
        ).get(LoaderViewModel.class);
    }

    public static final class LoaderViewModel extends ViewModel {
        /**
         * Ignores modelClass and always builds a LoaderViewModel; the unchecked cast holds only
         * because get is called with LoaderViewModel.class.
         */
        public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public final <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new LoaderViewModel();
            }
        };
        /**
         * Entries are keyed by loader id, and only the slots of values below size hold entries.
         */
        public IntSparseArray<LoaderInfo> loaders = new IntSparseArray<>();
        public boolean creatingLoader = false;

        @Override
        public final void onCleared() {
            int size = loaders.size;
            for (int index = 0; index < size; index++) {
                LoaderInfo item = (LoaderInfo) loaders.values[index];
                // The load is cancelled and the loader marked abandoned before the observer goes,
                // so no result is delivered during teardown.
                item.loader.cancelLoad();
                item.loader.abandoned = true;
                ObserverWrapper observer = item.observer;
                if (observer != null) {
                    // The overridden removeObserver also nulls the entry's owner and observer
                    // fields.
                    item.removeObserver(observer);
                    // Only a fragment that has received data needs its list, its loaded flag and
                    // its UI reset.
                    if (observer.delivered) {
                        // the events fragment is the only callbacks implementation
                        EventsFragment fragment = (EventsFragment) observer.callbacks;
                        // Clearing under the events monitor, as onChanged fills the list, stops
                        // the adapter from being handed a half-changed list.
                        synchronized (fragment.events) {
                            fragment.events.clear();
                            fragment.adapter.setEvents(fragment.events);
                        }
                        fragment.adapter.refresh();
                        try {
                            // The loaded flag is always written while fragment.lock is held, here
                            // and in onChanged.
                            fragment.lock.lock();
                            fragment.loaded = false;
                        } finally {
                            fragment.lock.unlock();
                        }
                        // onEventsReset is posted to the UI thread, and it is skipped when the
                        // fragment has no activity.
                        Runnable resetAction = fragment::onEventsReset;
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(resetAction);
                        }
                    }
                }
                // unregister this info from its loader and reset the loader
                Loader loader = item.loader;
                // The loader must still list this entry as its listener: null throws
                // IllegalStateException and a different listener throws IllegalArgumentException,
                // which ends the clearing with the rest of the entries untouched.
                Loader.OnLoadCompleteListener listener = loader.listener;
                if (listener == null) {
                    throw new IllegalStateException("No listener register");
                } else if (listener != item) {
                    throw new IllegalArgumentException("Attempting to unregister the wrong listener");
                } else {
                    // Detaching and putting the loader into the reset state uses the same four
                    // flag values that setValue applies to a pending loader.
                    loader.listener = null;
                    loader.reset = true;
                    loader.started = false;
                    loader.abandoned = false;
                    loader.contentChanged = false;
                }
            }
            IntSparseArray<LoaderInfo> loaders = this.loaders;
            int size2 = loaders.size;
            Object[] values = loaders.values;
            // Nulling the slots drops the references to the entries, and size 0 makes the array
            // read as empty.
            for (int index = 0; index < size2; ++index) {
                values[index] = null;
            }
            loaders.size = 0;
        }
    }

    /**
     * A LiveData whose value is the loader's result, with the owner and ObserverWrapper that
     * reattach binds it to.
     */
    public static final class LoaderInfo<D> extends MutableLiveData<D>
            implements Loader.OnLoadCompleteListener<D> {
        public final int loaderId;
        public final Bundle args;
        public final Loader<D> loader;
        public Loader<D> pendingLoader;
        public LifecycleOwner owner;
        public ObserverWrapper<D> observer;
        @SuppressWarnings("unchecked")
        public LoaderInfo(EventsAsyncLoader loader) {
            this.loaderId = R.id.events_loader;
            this.args = null;
            this.loader = (Loader<D>) loader;
            this.pendingLoader = null;
            if (loader.listener != null) {
                throw new IllegalStateException("There is already a listener registered");
            } else {
                loader.listener = this;
                loader.id = R.id.events_loader;
            }
        }

        @Override
        public final void onActive() {

            Loader<D> loader = this.loader;
            loader.started = true;
            loader.reset = false;
            loader.abandoned = false;

            EventsAsyncLoader eventsLoader = (EventsAsyncLoader) loader;
            eventsLoader.cancelLoad();
            eventsLoader.task = eventsLoader.new LoadTask();
            eventsLoader.executePendingTask();
        }

        @Override
        public final void onInactive() {
            // Only the started flag is cleared; a load already running is not cancelled.
            loader.started = false;
        }

        /**
         * Does nothing unless both owner and observer are set. super.removeObserver is used
         * because the override would null owner and observer before observe could use them. A
         * newly added observer gets the current value, if one has been set, once its owner is
         * started.
         */
        public final void reattach() {
            LifecycleOwner lifecycleOwner = owner;
            ObserverWrapper<D> ob = observer;
            if (lifecycleOwner != null && ob != null) {
                super.removeObserver(ob);
                observe(lifecycleOwner, ob);
            }
        }

        @Override
        public final void setValue(D data) {
            super.setValue(data);
            if (pendingLoader != null) {
                pendingLoader.reset = true;
                pendingLoader.started = false;
                pendingLoader.abandoned = false;
                pendingLoader.contentChanged = false;
                pendingLoader = null;
            }
        }

        @Override
        public final String toString() {
            // Prints the identity hash in hex, the loader id and the loader's short class tag.
            StringBuilder sb = new StringBuilder(64);
            sb.append("LoaderInfo{");
            sb.append(Integer.toHexString(System.identityHashCode(this)));
            sb.append(" #");
            sb.append(loaderId);
            sb.append(" : ");
            DebugUtils.buildShortClassTag(loader, sb);
            sb.append("}}");
            return sb.toString();
        }

        @Override
        public final void removeObserver(Observer<? super D> observer) {
            super.removeObserver(observer);
            owner = null;
            this.observer = null;
        }
    }

    /**
     * Adapts LiveData updates to the callbacks, which are cast to EventsFragment; delivered
     * records that at least one value has arrived.
     */
    public static final class ObserverWrapper<D> implements Observer<D> {

        public final LoaderManager.LoaderCallbacks<D> callbacks;
        public boolean delivered = false;

        public ObserverWrapper(Loader<D> loader, LoaderManager.LoaderCallbacks<D> callback) {
            this.callbacks = callback;
        }

        @Override
        public final void onChanged(D data) {
            // the events fragment is the only callbacks implementation
            EventsFragment fragment = (EventsFragment) callbacks;
            List list = (List) data;
            synchronized (fragment.events) {
                fragment.events.clear();
                if (list != null && !list.isEmpty()) {
                    fragment.events.addAll(list);
                }
                fragment.adapter.setEvents(fragment.events);
            }
            try {
                fragment.lock.lock();
                fragment.loaded = true;
            } finally {
                fragment.lock.unlock();
            }
            Runnable loadedAction = fragment::onEventsLoaded;
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(loadedAction);
            }
            delivered = true;
        }

        @Override
        public final String toString() {
            return callbacks.toString();
        }
    }

    @Deprecated
    public final void dump(String prefix, PrintWriter writer) {

        LoaderViewModel mLoaderViewModel = viewModel;
        if (mLoaderViewModel.loaders.size > 0) {
            writer.print(prefix);
            writer.println("Loaders:");
            String innerPrefix = prefix + "    ";

            int index = 0;
            while (true) {
                IntSparseArray<LoaderInfo> loaders = mLoaderViewModel.loaders;
                // The loaders array is read again on each pass, and the loop ends once index
                // reaches size.
                if (!(index < loaders.size)) break;
                LoaderInfo info = (LoaderInfo) loaders.values[index];
                writer.print(prefix);
                writer.print("  #");
                writer.print(mLoaderViewModel.loaders.keys[index]);
                writer.print(": ");
                writer.println(info.toString());
                writer.print(innerPrefix);
                writer.print("mId=");
                writer.print(info.loaderId);
                writer.print(" mArgs=");
                writer.println(info.args);
                writer.print(innerPrefix);
                writer.print("mLoader=");
                writer.println(info.loader);
                Loader loader = info.loader;
                String loaderPrefix = innerPrefix + "  ";
                // Throws ClassCastException if the entry's loader is not an AsyncLoader.
                AsyncLoader asyncLoader = (AsyncLoader) loader;
                asyncLoader.getClass();
                writer.print(loaderPrefix);
                writer.print("mId=");
                writer.print(asyncLoader.id);
                writer.print(" mListener=");
                writer.println(asyncLoader.listener);
                // The flag lines appear only when one of their flags is true; mProcessingChange
                // and waiting are printed as the constant false.
                if (asyncLoader.started || asyncLoader.contentChanged) {
                    writer.print(loaderPrefix);
                    writer.print("mStarted=");
                    writer.print(asyncLoader.started);
                    writer.print(" mContentChanged=");
                    writer.print(asyncLoader.contentChanged);
                    writer.print(" mProcessingChange=");
                    writer.println(false);
                }
                if (asyncLoader.abandoned || asyncLoader.reset) {
                    writer.print(loaderPrefix);
                    writer.print("mAbandoned=");
                    writer.print(asyncLoader.abandoned);
                    writer.print(" mReset=");
                    writer.println(asyncLoader.reset);
                }
                if (asyncLoader.task != null) {
                    writer.print(loaderPrefix);
                    writer.print("mTask=");
                    writer.print(asyncLoader.task);
                    writer.print(" waiting=");
                    asyncLoader.task.getClass();
                    writer.println(false);
                }
                if (asyncLoader.cancellingTask != null) {
                    writer.print(loaderPrefix);
                    writer.print("mCancellingTask=");
                    writer.print(asyncLoader.cancellingTask);
                    writer.print(" waiting=");
                    asyncLoader.cancellingTask.getClass();
                    writer.println(false);
                }
                if (info.observer != null) {
                    writer.print(innerPrefix);
                    writer.print("mCallbacks=");
                    writer.println(info.observer);
                    ObserverWrapper observerWrapper = info.observer;
                    String observerPrefix = innerPrefix + "  ";
                    observerWrapper.getClass();
                    writer.print(observerPrefix);
                    writer.print("mDeliveredData=");
                    writer.println(observerWrapper.delivered);
                }
                writer.print(innerPrefix);
                writer.print("mData=");
                Loader loader1 = info.loader;
                Object obj = info.getValue();
                // data that was never set prints as null
                if (obj == LoaderRegistry.NOT_SET) {
                    obj = null;
                }
                loader1.getClass();
                StringBuilder sb = new StringBuilder(64);
                // Only the short class tag of the data is printed, followed by a closing brace,
                // not the data's contents.
                DebugUtils.buildShortClassTag(obj, sb);
                sb.append("}");
                writer.println(sb.toString());
                writer.print(innerPrefix);
                writer.print("mStarted=");
                // This reports whether the LiveData has active observers, not the loader's own
                // started flag.
                writer.println(info.hasActiveObservers());

                ++index;
            }
        }
    }

    @Override
    public final String toString() {
        // Shows the identity hash in hex and the owner's short class tag.
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        DebugUtils.buildShortClassTag(owner, sb);
        sb.append("}}");
        return sb.toString();
    }
}
