package fr.fensavo.etudeseco.utils.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fr.fensavo.etudeseco.utils.state.Flag;

import org.greenrobot.eventbus.EventBus;

/**
 * The type Network change receiver.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * On receive.
     *
     * @param context the context
     * @param intent  the intent
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        int status = NetworkUtils.getConnectivityStatus(context);

        String action = intent.getAction();

        // Other broadcast actions are ignored; the status is an int where 0 means no connection.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            // 0 means no connection
            if (status == NetworkUtils.TYPE_NOT_CONNECTED) {
                // Posts the connectivity state on the event bus so subscribers update without
                // holding the receiver.
                EventBus.getDefault().post(new Flag(false));
            } else {
                EventBus.getDefault().post(new Flag(true));
            }
        }

    }
}
