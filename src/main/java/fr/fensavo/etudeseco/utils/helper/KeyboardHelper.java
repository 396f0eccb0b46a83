package fr.fensavo.etudeseco.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The type Keyboard helper.
 */
public class KeyboardHelper {

    /**
     * Attach hide on touch.
     *
     * @param activity the activity
     * @param view     the view
     */
    public static void attachHideOnTouch(Activity activity, View view) {
        // EditTexts get no listener so touching a field does not close its own keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> onTouchHideKeyboard(activity, v, event));
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recurses through the whole tree, so call this once on the root after the layout is
            // inflated; views added later are not covered.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                attachHideOnTouch(activity, innerView);
            }
        }
    }

    /**
     * On touch hide keyboard.
     *
     * @param activity the activity
     * @param view     the view
     * @param event    the event
     * @return the boolean
     */
    private static boolean onTouchHideKeyboard(Activity activity, View view, MotionEvent event) {
        // Hide when clicking elsewhere
        hideKeyboardFromActivity(activity);
        // Returning false leaves the touch unconsumed so the touched view still handles it.
        return false;
    }

    /**
     * Hide keyboard for view.
     *
     * @param view the view
     */
    public static void hideKeyboardForView(View view) {
        // Clearing focus first keeps the field from reopening the keyboard.
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hide keyboard from activity.
     *
     * @param activity the activity
     */
    public static void hideKeyboardFromActivity(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            // A focused RecyclerView is left alone
            if (!(currentFocus instanceof RecyclerView)) {
                hideKeyboardForView(currentFocus);
            }
        }
    }

    /**
     * Hide keyboard from context.
     *
     * @param context the context
     */
    public static void hideKeyboardFromContext(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            hideKeyboardFromActivity(activity);
        }
    }

    /**
     * Find activity activity.
     *
     * @param context the context
     * @return the activity
     */
    public static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found; returns null for an
        // application or other non-activity context.
        for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return ((Activity) context);
            }
        }
        return null;
    }
}
