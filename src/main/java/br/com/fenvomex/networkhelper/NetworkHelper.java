package br.com.fenvomex.networkhelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.telephony.TelephonyManager.*;

/**
 * Classe com métodos de verificação de conectividade de rede e tipo de conexão.
 */
public class NetworkHelper {

    /**
     * Retorna o objeto NetworkInfo com informações da rede atual.
     *
     * @param context - context em questão
     * @return objeto NetworkInfo quando uma conexão está estabelecida, ou null
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active; every caller here must check for null before
        // using the result.
        return connMgr.getActiveNetworkInfo();
    }

    /**
     * Retorna o objeto NetworkInfo com informações da rede conectada para o tipo de rede enviada como parâmetro.
     *
     * @param context - context em questão
     * @param type - refere-se ao modo da rede 0 = mobile, 1 = wifi, ...
     * @return info sobre a rede do parâmetro, ou null
     */
    public static NetworkInfo getNetworkInfoType(Context context, int type) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // May return null for a type the device does not support, which is why callers wrap this
        // in a try block.
        return connMgr.getNetworkInfo(type);
    }

    /**
     * Verifica se o dispositivo está conectado à internet.
     *
     * @param context - context em questão
     * @return true caso haja conexão ativa, ou false caso não há ativa
     */
    public static boolean isOnline(Context context) {
        // Starts false so that a null info, a disconnected network or any thrown exception all
        // report offline.
        boolean success = false;
        try {
            NetworkInfo networkInfo = NetworkHelper.getNetworkInfo(context);
            // Null means no active network at all, and isConnected rules out a network that is
            // still connecting or has dropped.
            if(networkInfo != null && networkInfo.isConnected()) {
                success = true;
            }
        } catch (Exception ex) {
        }
        return success;
    }

    /**
     * Verifica se está ativa uma conexão WIFI.
     *
     * @param context - context em questão
     * @return true caso esteja ativa a conexão Wifi, ou false caso não tenha
     */
    public static boolean isWifiConnected(Context context) {
        boolean success = false;
        try {
            NetworkInfo info = getNetworkInfoType(context, ConnectivityManager.TYPE_WIFI);
            // A null info throws here, and the empty catch turns that into false, so a device
            // without Wi-Fi reads as not connected.
            success = info.isConnected();
        } catch (Exception ex) {
        }
        return success;
    }

    /**
     * Verifica se está ativa uma conexão móvel.
     *
     * @param context - context em questão
     * @return true caso esteja ativa a conexão móvel, ou false para não conectado
     */
    public static boolean isMobileConnected(Context context) {
        boolean success = false;
        try {
            NetworkInfo info = getNetworkInfoType(context, ConnectivityManager.TYPE_MOBILE);
            // Same as the Wi-Fi check: a missing mobile interface throws, and the catch leaves the
            // result false.
            success = info.isConnected();
        } catch (Exception ex) {
        }
        return success;
    }

    /**
     * Verifica se está ativa uma conexão rápida.
     *
     * @param context - context em questão
     * @return true caso esteja conectado a uma rede rápida, ou false para conexão lenta ou não conectado
     */
    public static boolean isConnectedFast(Context context) {
        boolean success = false;
        try {
            NetworkInfo info = getNetworkInfo(context);
            if(info != null) {
                if(info.isConnected()) {
                    // Only a connected active network is rated; otherwise the result stays false.
                    success = isConnectionFast(info.getType(), info.getSubtype());
                }
            }
        } catch (Exception ex) {
        }
        return success;
    }

    /**
     * Verifica se a rede é rápida através do tipo do parametro passado.
     *
     * @param type - refere-se ao modo da rede 0 = mobile, 1 = wifi, ...
     * @param subType - é o subtipo da rede 0 NETWORK_TYPE_UNKNOWN, NETWORK_TYPE_GPRS, NETWORK_TYPE_EDGE, .. 15
     * @return true para conexão rápida, ou false para conexão lenta
     */
    public static boolean isConnectionFast(int type, int subType){
        // Starts true so that Wi-Fi and the mobile subtypes whose cases only break count as fast;
        // the slow cases set it to false.
        boolean success = true;

        // Every Wi-Fi connection counts as fast, whatever its subtype.
        if (type == ConnectivityManager.TYPE_WIFI) {
            // É WIFI
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    success = false; // ~ 50-100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    success = false; // ~ 14-64 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    success = false; // ~ 50-100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    // ~ 400-1000 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    // ~ 600-1400 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    success = false; // ~ 100 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    // ~ 2-14 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    // ~ 700-1700 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    // ~ 1-23 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    // ~ 400-7000 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    // ~ 1-2 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    // ~ 5 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    // ~ 10-20 Mbps
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    success = false; // ~25 kbps
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    // ~ 10+ Mbps
                    break;
                // Any subtype not listed, including unknown and newer ones, counts as slow.
                default:
                    success = false;
                    break;
            }
        } else {
            // Any type other than Wi-Fi or mobile, such as Ethernet or Bluetooth, counts as slow.
            return false;
        }
        return success;
    }

    /**
     * Returns "WIFI", "2G", "3G" or "4G" for a connected network, "?" for a connected network it
     * cannot classify, and "-" when nothing is connected. Unlike the other checks there is no try
     * block, so a null context throws to the caller.
     */
    public static String getNetworkType(Context context) {

        String networkType = "-";

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if(activeNetwork != null && activeNetwork.isConnected()){
            if(activeNetwork.getType() == TYPE_WIFI){
                networkType = "WIFI";

            }else if (activeNetwork.getType() == TYPE_MOBILE){

                int networkTypeMobile = activeNetwork.getSubtype();
                // The groups here match isConnectionFast: the 2G subtypes are exactly the ones
                // rated slow there, and the 3G and 4G ones are rated fast.
                switch (networkTypeMobile){
                    case NETWORK_TYPE_GPRS:
                    case NETWORK_TYPE_EDGE:
                    case NETWORK_TYPE_CDMA:
                    case NETWORK_TYPE_IDEN:
                    case NETWORK_TYPE_1xRTT:
                        networkType = "2G";//: IDEN, 1xRTT, EDGE, CDMA and GPRS

                        break;
                    case NETWORK_TYPE_UMTS:
                    case NETWORK_TYPE_EVDO_A:
                    case NETWORK_TYPE_EVDO_0:
                    case NETWORK_TYPE_HSDPA:
                    case NETWORK_TYPE_HSUPA:
                    case NETWORK_TYPE_HSPA:
                    case NETWORK_TYPE_EVDO_B:
                    case NETWORK_TYPE_EHRPD:
                    case NETWORK_TYPE_HSPAP:
                        networkType = "3G";//: UMTS, EVDO, HSPA, EHRPD, and HSPA+

                        break;
                    case NETWORK_TYPE_LTE:
                        networkType = "4G";//: LTE

                        break;
                    default:
                        // This is the last case, so no break is needed.
                        networkType = "?";

                }


            }else{
                networkType = "?";

            }

        }else{
            networkType = "-";

        }

        return networkType;
    }
}
