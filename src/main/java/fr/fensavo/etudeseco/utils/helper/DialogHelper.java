package fr.fensavo.etudeseco.utils.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Basic dialog helper.
 */

public class DialogHelper {

    /**
     * Button labels are fixed strings, not resources, so they are not translated.
     */
    private static String defaultPositiveLabel = "OK";
    private static String cancelLabel = "Cancel";

    /**
     * Shows message without title, with a positive button.
     *
     * @param context   the context
     * @param stringRes the string res
     */
    public static void showMessage(Context context, int stringRes) {
        // A null title and null listener give an untitled dialog whose button just dismisses it.
        showTitledMessage(context, null, stringRes, null);
    }

    /**
     * Shows message with title and positive button.
     *
     * @param context     the context
     * @param title       the title
     * @param stringRes   the string res
     * @param listener    the listener
     */
    public static void showTitledMessage(Context context, String title, int stringRes, DialogInterface.OnClickListener listener) {
        showDialog(context, title, stringRes, defaultPositiveLabel, listener);
    }

    /**
     * Shows message with an OK button
     *
     * @param context      the context
     * @param stringRes    message string resource
     * @param onConfirm    the on confirm
     */
    public static void showConfirmMessage(Context context, int stringRes, DialogInterface.OnClickListener onConfirm) {
        buildDialog(context, stringRes, defaultPositiveLabel, onConfirm).show();
    }

    /**
     * Show dialog.
     *
     * @param context       the context
     * @param title         the title
     * @param stringRes     the string res
     * @param positiveText  the positive text
     * @param listener      the listener
     */
    public static void showDialog(Context context, String title, int stringRes, String positiveText, DialogInterface.OnClickListener listener) {
        // The title is optional; null leaves the dialog untitled.
        AlertDialog.Builder builder = buildDialog(context, stringRes, positiveText, listener);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }

    /**
     * Dialogs are not cancelable, so the user must press the positive button to close them.
     */
    private static AlertDialog.Builder buildDialog(Context context, final int stringRes, final String positiveText, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(stringRes)
                .setPositiveButton(positiveText, listener)
                .setCancelable(false);
    }
}
