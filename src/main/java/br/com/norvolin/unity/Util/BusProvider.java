package br.com.norvolin.unity.Util;

import com.squareup.otto.Bus;

/**
 * The one Otto bus of the app. The repository posts its replies on it and the screens register
 * from onCreate to onDestroy, so a reply that comes while a screen is paused still reaches it.
 */
public final class BusProvider {

    /**
     * Otto's default Bus enforces the main thread, so register, unregister and post must all run
     * there.
     */
    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
