package fr.fensavo.etudeseco.ui.common.widget;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

/**
 * TextInputLayout that hides its error from parts of the framework while they restyle, so the
 * error colour is not reapplied in those moments.
 */
public class CustomTextInputLayout extends TextInputLayout {

    // While positive, getError() reports no error
    private int errorSuppressCount = 0;

    public CustomTextInputLayout(Context context) {
        this(context, null);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            ((EditText)child).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Counts up while text is being cleared with an error shown; afterTextChanged
                    // counts back down. getError() reads null meanwhile, so the count is checked
                    // there instead.
                    if (!TextUtils.isEmpty(getError()) && TextUtils.isEmpty(s)) {
                        errorSuppressCount++;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (errorSuppressCount > 0 && TextUtils.isEmpty(s)) {
                        errorSuppressCount--;
                    }
                }
            });
        }
    }

    /**
     * Sets or updates the error message that may be displayed below the {@code EditText} with error style.
     * <p>
     * @param error the error message to display.
     */
    @Override
    public void setError(CharSequence error) {
        // The count goes up and down around the super call, so getError() reads null only during
        // it.
        errorSuppressCount++;
        super.setError(error);
        errorSuppressCount--;
    }

    @Override
    public CharSequence getError() {
        // Any positive count masks the real error; it never affects what super keeps stored.
        return errorSuppressCount > 0 ? null : super.getError();
    }

    @Override
    public void setHintTextAppearance(int resId) {
        errorSuppressCount++;
        // The hint appearance is applied while the error is masked, so the error style does not
        // override it.
        super.setHintTextAppearance(resId);
        errorSuppressCount--;
    }

    @Override
    protected void drawableStateChanged() {
        errorSuppressCount++;
        // Drawable state refresh runs with the error masked, for the same reason as the hint
        // appearance.
        super.drawableStateChanged();
        errorSuppressCount--;
    }
}
