/*
 * Declares a binding for an item layout that has no variable. Its twelve public final view
 * references are resolved by a subclass from the inflated layout and passed in once through the
 * constructor. Callers then use the fields directly to fill and style the item.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.fensavo.etudeseco.ui.common.widget.JustifiedTextView;

public abstract class ItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final JustifiedTextView descriptionText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView statusText;

    /**
     * Parameters are positional, and six of them are plain TextViews in a row. Passing two of
     * those in the wrong order compiles but makes each field point at the other's view.
     */
    protected ItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , ImageButton actionButton
        , ConstraintLayout contentLayout
        , LinearLayout containerLayout
        , ProgressBar progressBar
        , TextView titleText
        , JustifiedTextView descriptionText
        , TextView subtitleText
        , TextView valueText
        , TextView dateText
        , TextView amountText
        , TextView statusText
    ) {
        // localFieldCount goes to ViewDataBinding, which reserves that many slots for observed
        // objects. The views are then stored as given, with no checks.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
    }
}
