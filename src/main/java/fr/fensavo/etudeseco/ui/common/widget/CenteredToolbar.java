package fr.fensavo.etudeseco.ui.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.fensavo.etudeseco.R;

/**
 * Toolbar that shows its title in a centred TextView of its own instead of the built-in title, so
 * every title call goes through that view.
 */
public class CenteredToolbar extends Toolbar {

    private TextView titleView;

    public CenteredToolbar(Context context) {
        super(context);
    }

    public CenteredToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteredToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Goes to the centred view only; the built-in Toolbar title is never set, so it stays
        // hidden.
        getCenteredTitleTextView().setText(title);
    }

    @Override
    public CharSequence getTitle() {
        // Returns a String copy of the current text, so span formatting is not kept.
        return getCenteredTitleTextView().getText().toString();
    }

    /**
     * Assigns additional typeface to the Toolbar's title text-view.
     * @param typeface Custom font for Toolbar's title.
     */
    public void setTypeface(Typeface typeface) {
        getCenteredTitleTextView().setTypeface(typeface);
    }

    /**
     * @return centered {@link TextView} which acts as a {@link Toolbar}'s title {@link TextView}.
     */
    private TextView getCenteredTitleTextView() {
        // Created lazily on first use, so the view exists only after a title or typeface is set,
        // and is added once.
        if (titleView == null) {
            // if toolbar does not have already added child view with text title
            titleView = new TextView(getContext());

            // create new title view with desired style
            titleView.setSingleLine();
            // Long titles are cut with an ellipsis at the end rather than wrapping, keeping the
            // bar one line high.
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
            titleView.setTextColor(getResources().getColor(R.color.white_default));

            // receive layout params for new text title
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Layout gravity for the child inside the Toolbar, separate from the text gravity set
            // above.
            layoutParams.gravity = Gravity.CENTER;
            titleView.setLayoutParams(layoutParams);

            addView(titleView);
        }

        // return created TextView
        return titleView;
    }
}
