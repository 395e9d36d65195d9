package br.com.fenvomex.networkhelper;

/**
 * Posted by NetworkReceiver when the connectivity changes; mode is a ConnectivityManager type, or
 * -1 when there is no active network.
 */
public class NetworkChangeEvent {

    /**
     * Both fields are final, so an event never changes once it is posted.
     */
    public final int mode;
    public final boolean isOnline;

    public NetworkChangeEvent(int mode, boolean isOnline) {
        this.mode = mode;
        this.isOnline = isOnline;
    }
}
