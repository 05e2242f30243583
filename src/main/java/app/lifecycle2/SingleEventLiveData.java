/*
 * LiveData that delivers each value set at most once per key, so an observer that subscribes again
 * does not get an old value replayed. pendingFlags maps each key to true when there is nothing new
 * for it and to false when a new value is waiting. setValue resets every key to false before
 * dispatching, and each observer's wrapper sets its key back to true as it delivers.
 */
package app.lifecycle2;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

public class SingleEventLiveData<T> extends LiveData<T> {

    /**
     * Shared by all observers of this instance; keys come from a ViewModelStore's identity, so
     * observers with the same store share one flag.
     */
    public final HashMap<Integer, Boolean> pendingFlags = new HashMap<>();

    public final void observeOnce(final @NonNull Integer flagKey, final @NonNull LifecycleOwner owner, final @NonNull Observer<? super T> observer) {
        // A new key starts as true, so the value already held when observing begins is not
        // delivered to it; an existing key keeps its current state.
        if (pendingFlags.get(flagKey) == null) {
            pendingFlags.put(flagKey, true);
        }
        super.observe(owner, t -> {
            // Two observers on one key: after setValue both see false, the first to run sets true
            // and delivers, and the second then sees true and skips.
            boolean currentPending = pendingFlags.get(flagKey);
            // false means a new value has not been delivered to this key yet
            if (!currentPending) {
                pendingFlags.put(flagKey, true);
                // Even with a false flag, a null value is not passed on, though the flag is still
                // set to true.
                if (t != null) {
                    observer.onChanged(t);
                }
            }
        });
    }

    public void observeInActivity(final @NonNull AppCompatActivity owner, final @NonNull Observer<? super T> observer) {
        // The ViewModelStore survives configuration changes, so a recreated activity gets the same
        // key and does not receive the last value again.
        int flagKey = System.identityHashCode(owner.getViewModelStore());
        observeOnce(flagKey, owner, observer);
    }

    public void observeInFragment(final @NonNull Fragment owner, final @NonNull Observer<? super T> observer) {
        // Uses the view lifecycle so the observer is removed when the fragment's view is
        // destroyed; getViewLifecycleOwner throws if the fragment has no view yet.
        LifecycleOwner viewLifecycleOwner = owner.getViewLifecycleOwner();
        int flagKey = System.identityHashCode(owner.getViewModelStore());
        observeOnce(flagKey, viewLifecycleOwner, observer);
    }

    @Override
    public void setValue(T value) {
        // Null values are dropped entirely, with no flag reset and no dispatch. Example: with keys
        // A and B both true, setValue(x) makes both false, then the dispatch delivers x once to
        // each and turns each back to true.
        if (value != null) {
            for (Map.Entry<Integer, Boolean> map : pendingFlags.entrySet()) {
                map.setValue(false);
            }
            super.setValue(value);
        }
    }

}
