// Stand-in for com.leinardi.android:speed-dial (only the AndroidX-only 3.3.0 is served, which
// cannot live beside support 28): a plain LinearLayout the layout inflates, with the members
// PublicationActivity calls.
package com.leinardi.android.speeddial;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A main button that opens and closes a column of action items; a click on an item goes to the
 * OnActionSelectedListener.
 */
public class SpeedDialView extends LinearLayout {

    public interface OnActionSelectedListener {
        /** @return true to keep the speed dial open, false to close it */
        boolean onActionSelected(SpeedDialActionItem actionItem);
    }

    private final List<SpeedDialActionItem> actionItems = new ArrayList<>();
    private final LinearLayout actionsLayout;
    private final ImageButton mainFab;
    private boolean open;
    private OnActionSelectedListener onActionSelectedListener;

    public SpeedDialView(Context context) {
        this(context, null);
    }

    public SpeedDialView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedDialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        actionsLayout = new LinearLayout(context);
        actionsLayout.setOrientation(VERTICAL);
        actionsLayout.setGravity(Gravity.END);
        actionsLayout.setVisibility(GONE);
        addView(actionsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The main button is a plain ImageButton with the platform add icon, and the layout's
        // attributes are not read here, whereas the library uses a floating action button styled
        // from those attributes.
        mainFab = new ImageButton(context);
        mainFab.setImageResource(android.R.drawable.ic_input_add);
        mainFab.setOnClickListener(v -> toggle());
        addView(mainFab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void addActionItem(SpeedDialActionItem actionItem) {
        addActionItem(actionItem, actionItems.size());
    }

    public void addActionItem(SpeedDialActionItem actionItem, int position) {
        actionItems.add(position, actionItem);
        actionsLayout.addView(createItemView(actionItem), position);
    }

    /** Puts the item in place of the one at position; returns the one replaced. */
    public SpeedDialActionItem replaceActionItem(SpeedDialActionItem actionItem, int position) {
        SpeedDialActionItem old = actionItems.set(position, actionItem);
        actionsLayout.removeViewAt(position);
        actionsLayout.addView(createItemView(actionItem), position);
        return old;
    }

    public void clearActionItems() {
        actionItems.clear();
        actionsLayout.removeAllViews();
    }

    public List<SpeedDialActionItem> getActionItems() {
        return Collections.unmodifiableList(new ArrayList<>(actionItems));
    }

    public void setOnActionSelectedListener(OnActionSelectedListener listener) {
        this.onActionSelectedListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        // Opening and closing only switch visibility at once; the library animates the action
        // items in and out.
        open = true;
        actionsLayout.setVisibility(VISIBLE);
    }

    public void close() {
        open = false;
        actionsLayout.setVisibility(GONE);
    }

    public void toggle() {
        if (open) {
            close();
        } else {
            open();
        }
    }

    private View createItemView(SpeedDialActionItem actionItem) {
        // Each action is one TextView with the icon right of its label, unlike the library's label
        // beside a mini floating action button.
        TextView view = new TextView(getContext());
        view.setId(actionItem.getId());
        view.setText(actionItem.getLabel());
        view.setTextColor(actionItem.getLabelColor());
        view.setBackgroundColor(actionItem.getLabelBackgroundColor());
        view.setGravity(Gravity.CENTER_VERTICAL);
        Drawable icon = actionItem.getFabImageDrawable(getContext());
        if (icon != null) {
            if (icon.getBounds().isEmpty()) {
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            view.setCompoundDrawables(null, null, icon, null);
        }
        view.setOnClickListener(v -> {
            if (onActionSelectedListener == null || !onActionSelectedListener.onActionSelected(actionItem)) {
                close();
            }
        });
        return view;
    }
}
