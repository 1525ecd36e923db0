/*
 * Interface that exposes an int lifecycle state and accepts a LifecycleDelegate.
 */
package unnamed;

import com.google.android.gms.dynamic.LifecycleDelegate;

public interface LifecycleHook {
    int getLifecycleState();

    void setDelegate(LifecycleDelegate lifecycleDelegate);
}
