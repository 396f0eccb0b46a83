/*
 * An autocomplete text field used as a spinner. Once an adapter is set, a click hides the soft
 * keyboard through KeyboardHelper and opens the drop-down list.
 */
package fr.fensavo.etudeseco.ui.common.widget.spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Filterable;
import android.widget.ListAdapter;

import fr.fensavo.etudeseco.utils.helper.KeyboardHelper;

public class CommonAppSpinner extends AppCompatAutoCompleteTextView {

    public CommonAppSpinner(Context context) {
        super(context);
    }

    public CommonAppSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonAppSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        // The click listener is attached only here, so clicks do nothing until an adapter has been
        // set, and each further call replaces the listener.
        setOnClickListener(this::onSpinnerClicked);
    }

    private void onSpinnerClicked(View view) {
        KeyboardHelper.hideKeyboardFromContext(getContext());
        showDropDown();
    }
}
