/*
 * Relays network changes to an Otto bus: each broadcast reads the active network, reduces it to a
 * type code (-1 when there is none) plus an online flag, and posts both as one event.
 */
package br.com.fenvomex.networkhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.squareup.otto.Bus;

public class NetworkReceiver extends BroadcastReceiver {

    /**
     * Static, so the one bus set through addBus serves every receiver instance; while it is null,
     * onReceive posts nothing.
     */
    private static Bus bus;

    public static void addBus(Bus mBus) {
        bus = mBus;
    }

    public NetworkReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = NetworkHelper.getNetworkInfo(context);

        int mode = -1;
        if (networkInfo != null)
            mode = networkInfo.getType();

        boolean isOnline = NetworkHelper.isOnline(context);

        if (bus != null) {
            bus.post(new NetworkChangeEvent(mode, isOnline));
        }
    }
}
