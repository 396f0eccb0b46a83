/*
 * Counts the device as online for any NetworkUtils status other than not connected, whether Wi-Fi
 * or mobile.
 */
package fr.fensavo.etudeseco.network.util;

import android.content.Context;

import fr.fensavo.etudeseco.utils.helper.NetworkUtils;

/**
 * Tells whether the device has a network connection.
 */
public final class ConnectivityChecker {

    private ConnectivityChecker() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.getConnectivityStatus(context) != NetworkUtils.TYPE_NOT_CONNECTED;
    }
}
