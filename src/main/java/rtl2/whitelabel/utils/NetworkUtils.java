/*
 * Reads the active network from the system connectivity service, obtained through the app
 * controller, and reports either its type as a label or whether it is connected. Both methods
 * treat a missing service or no active network as the negative case.
 */
package rtl2.whitelabel.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rtl2.whitelabel.AppController;

public abstract class NetworkUtils {
    public static String getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppController.getController().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivityManager != null) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        }
        // Anything other than Wi-Fi, including having no active network at all, is reported as
        // "3g".
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "3g";
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                AppController.getController().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (connectivityManager != null) {
            activeNetwork = connectivityManager.getActiveNetworkInfo();
        }
        // Returns false when there is no service or no active network. Otherwise the result is
        // that network's isConnected value.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
