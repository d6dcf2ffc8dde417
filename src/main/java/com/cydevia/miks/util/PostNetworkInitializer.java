package com.cydevia.miks.util;

import android.app.Application;

/**
 * Start-up step once the HTTP clients exist: starts watching the network state.
 */
public class PostNetworkInitializer {

    public static void init(Application application) {
        NetworkStatusTracker.init(application);
    }
}
