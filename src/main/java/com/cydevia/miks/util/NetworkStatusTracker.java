/*
 * Keeps one process-wide view of connectivity and notifies weakly held listeners of changes. init
 * must run before getInstance, which throws otherwise; the constructor registers a
 * CONNECTIVITY_ACTION receiver on the application context and calls refresh for the starting
 * value. Both the receiver and refresh go through setState and setNetworkInfo, which store the new
 * value and call listeners only when it differs, dropping cleared references while they iterate.
 */
package com.cydevia.miks.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkStatusTracker {

  public interface NetworkStateListener {

    void onStateChanged(NetworkState state);

    void onNetworkInfoChanged(NetworkInfo networkInfo);

  }

  public enum NetworkState {
    /**
     * SWITCHING means the broadcast reported no connectivity but also named another network that
     * is taking over.
     */
    AVAILABLE, SWITCHING, UNAVAILABLE,
  }

  private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      ConnectivityManager connMgr = (ConnectivityManager) context
          .getSystemService(Context.CONNECTIVITY_SERVICE);

      // this is a connectivity broadcast
      boolean noConnectivity =
          intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
      if (noConnectivity) {
        // let's see if we have another active connection
        NetworkInfo otherNetwork = null;
        otherNetwork = intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
        if (otherNetwork == null) {
          // there is no other active connection. we're disconnected
          NetworkStatusTracker.this.setState(NetworkState.UNAVAILABLE);
        } else {
          // we're in process of switching (wifi->3g) (3g->wifi), but haven't switched yet.
          NetworkStatusTracker.this.setState(NetworkState.SWITCHING);
        }
        // Network info is cleared in both disconnected cases, including SWITCHING, so isConnected
        // returns false until a connected broadcast arrives.
        NetworkStatusTracker.this.setNetworkInfo(null);
      } else {
        // there is a connection as far as network is concerned

        NetworkInfo activeNetwork = null;
        if (connMgr != null) {
          activeNetwork = connMgr.getActiveNetworkInfo();
        }

        if (activeNetwork != null) {
          // the active network is what we are now connected to
          NetworkStatusTracker.this.setState(NetworkState.AVAILABLE);
          NetworkStatusTracker.this.setNetworkInfo(activeNetwork);
        } else {
          // we're not connected to anything
          NetworkStatusTracker.this.setState(NetworkState.UNAVAILABLE);
          NetworkStatusTracker.this.setNetworkInfo(null);
        }

      }
    }

  };

  /**
   * Weak references let a listener be collected without removeListener; cleared entries are pruned
   * during the next notification.
   */
  private List<WeakReference<NetworkStateListener>> listeners =
      new ArrayList<WeakReference<NetworkStateListener>>();
  private Context context;
  /**
   * Null only until the constructor's refresh call sets it.
   */
  private NetworkState state;
  private NetworkInfo networkInfo;

  private static NetworkStatusTracker instance;

  private NetworkStatusTracker(Context context) {
    this.context = context;

    // you have to propogate immediate state
    this.context
        .registerReceiver(connectivityReceiver, new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION));

    refresh();
  }

  private void unregister() {
    this.context.unregisterReceiver(connectivityReceiver);
  }

  public static NetworkStatusTracker getInstance() {
    if (instance != null)
      return instance;
    else
      throw new RuntimeException("NetworkStatusTracker has not been initialized");
  }

  public void removeListener(NetworkStateListener listener) {
    if (listener != null) {
      Iterator<WeakReference<NetworkStateListener>> it = listeners.iterator();
      while (it.hasNext()) {
        WeakReference<NetworkStateListener> l = it.next();
        // Matches by identity and keeps scanning, so a listener added twice is removed entirely.
        if (l != null && l.get() != null && l.get() == listener) {
          it.remove();
        }
      }
    }
  }

  public boolean isConnected() {
    // Uses the info stored by the last broadcast or refresh, not a live query.
    return networkInfo != null && networkInfo.isConnected();
  }

  /**
   * Should be used when you don't want to wait until the network state change broadcast arrives
   */
  public void refresh() {
    // While SWITCHING, refresh does nothing, so a handover in progress is not overwritten and the
    // state stays until the next broadcast.
    if (state == NetworkState.SWITCHING)
      return;

    NetworkInfo activeNetwork = null;
    ConnectivityManager connMgr =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connMgr != null) {
      activeNetwork = connMgr != null ? connMgr.getActiveNetworkInfo() : null;
      if (activeNetwork != null) {
        setState(NetworkState.AVAILABLE);
        NetworkStatusTracker.this.setNetworkInfo(activeNetwork);
      } else {
        setState(NetworkState.UNAVAILABLE);
        NetworkStatusTracker.this.setNetworkInfo(null);
      }
    } else {
      setState(NetworkState.UNAVAILABLE);
    }
  }

  public static void init(Context context) {
    // The application context is used, so the receiver is registered against the app rather than
    // the caller's component.
    instance = new NetworkStatusTracker(context.getApplicationContext());
  }

  public void addListener(NetworkStateListener listener) {
    if (listener != null)
      this.listeners.add(new WeakReference<NetworkStateListener>(listener));
  }

  private void setState(NetworkState state) {
    // An unchanged state notifies no one; two UNAVAILABLE broadcasts in a row produce one
    // callback.
    if (state != this.state) {
      this.state = state;

      Iterator<WeakReference<NetworkStateListener>> it = this.listeners.iterator();
      while (it.hasNext()) {
        // Listeners run on the thread that delivered the broadcast or called refresh; for the
        // receiver that is the main thread.
        NetworkStateListener item = it.next().get();
        if (item != null) {
          item.onStateChanged(this.state);
        } else {
          it.remove();
        }
      }
    }
  }

  public NetworkState getState() {
    return state;
  }

  private void setNetworkInfo(NetworkInfo networkInfo) {
    NetworkInfo oldValue = this.networkInfo;
    // Reference equality only; a fresh NetworkInfo object for the same network passes this check.
    if (oldValue == networkInfo)
      return;
    this.networkInfo = networkInfo;
    // Listeners are called when the new info is null, the old was null, or type or subtype differ;
    // a new Wi-Fi info replacing Wi-Fi is stored silently, while Wi-Fi to mobile triggers a
    // callback.
    if (this.networkInfo == null
        || (oldValue == null || oldValue.getType() != this.networkInfo.getType() || oldValue
            .getSubtype() != this.networkInfo.getSubtype())) {
      Iterator<WeakReference<NetworkStateListener>> it = this.listeners.iterator();
      while (it.hasNext()) {
        NetworkStateListener item = it.next().get();
        if (item != null) {
          item.onNetworkInfoChanged(this.networkInfo);
        } else {
          it.remove();
        }
      }
    }
  }

  public NetworkInfo getNetworkInfo() {
    return this.networkInfo;
  }

}
