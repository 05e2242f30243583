/*
 * Supplies one lifecycle callbacks object that an Application can register to watch its
 * activities. Every callback only checks that its activity argument, and outState when saving
 * state, is non-null, and throws NullPointerException otherwise. No state is recorded and nothing
 * else happens, so registering it only adds these null checks to each lifecycle event.
 */
package app.lifecycle.tracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("StaticFieldLeak")
public final class ActivityTracker {
    /**
     * Public and static so that a single shared instance can be registered; registering it is left
     * to the caller.
     */
    public static final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
            // savedInstanceState is null on a fresh launch, so only the activity is checked.
            Objects.requireNonNull(activity, "activity");
        }

        @Override
        public void onActivityStarted(@NotNull Activity activity) {
            Objects.requireNonNull(activity, "activity");
        }

        @Override
        public void onActivityResumed(@NotNull Activity activity) {
            Objects.requireNonNull(activity, "activity");
        }

        @Override
        public void onActivityPaused(@NotNull Activity activity) {
            Objects.requireNonNull(activity, "activity");
        }

        @Override
        public void onActivityStopped(@NotNull Activity activity) {
            Objects.requireNonNull(activity, "activity");
        }

        @Override
        public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
            Objects.requireNonNull(activity, "activity");
            // Unlike savedInstanceState in onActivityCreated, outState is also required to be
            // non-null.
            Objects.requireNonNull(outState, "outState");
        }

        @Override
        public void onActivityDestroyed(@NotNull Activity activity) {
            Objects.requireNonNull(activity, "activity");
        }
    };

}
