/*
 * Watches the system setting "navigationbar_is_min" and tells registered listeners whether the
 * navigation bar is shown. One shared instance is built through a holder class, and its callbacks
 * run on a handler bound to the main looper. init must receive the Application before any change
 * can be read, since onChange does nothing while application is null or no listener is registered.
 * Listeners are kept in a list created on the first add, with duplicates skipped.
 */
package com.gyf.immersionbar;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;

final class NavigationBarObserver extends ContentObserver {
    private ArrayList<NavigationBarListener> observers;
    private Application application;

    //判断navigationBarObserver是否注册
    private Boolean registered = false;

    static NavigationBarObserver getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private final static NavigationBarObserver instance = new NavigationBarObserver();
    }

    /**
     * Null observers, and calls made before any listener was added, are ignored.
     */
    void removeListener(NavigationBarListener observer) {
        if (observer != null) {
            if (observers != null) {
                observers.remove(observer);
            }
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (Build.VERSION.SDK_INT >= 17) {
            if (application != null && application.getContentResolver() != null && observers != null && !observers.isEmpty()) {
                // A missing setting reads as 0, so listeners get true; only a stored 1 makes them
                // get false.
                int is_min = Settings.System.getInt(application.getContentResolver(), "navigationbar_is_min", 0);
                for (NavigationBarListener listener : observers) {
                    listener.onNavigationBarChange(is_min != 1);
                }
            }
        }
    }

    private NavigationBarObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    void init(Application application) {
        this.application = application;
        // The registered flag stops a second init from adding the observer twice, though
        // application is still replaced with the new argument.
        if (Build.VERSION.SDK_INT >= 17 && application != null && application.getContentResolver() != null && !registered) {
            Uri uri = Settings.System.getUriFor("navigationbar_is_min");
            if (uri != null) {
                this.application.getContentResolver().registerContentObserver(uri, true, this);
                registered = true;
            }
        }

    }

    void addListener(NavigationBarListener observer) {
        if (observer == null) {
            return;
        }
        if (observers == null) {
            observers = new ArrayList<>();
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
