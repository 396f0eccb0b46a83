/*
 * Abstract data-binding base for a favorites layout: it holds a FrameLayout card with two text
 * buttons, a SwipeRefreshLayout, a ProgressBar, a RecyclerView and an empty-content TextView. A
 * concrete subclass resolves the views and passes them to the constructor, which keeps each one in
 * a public final field.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Base binding of the favorites screen: the feed, and the sign-in card shown when signed out.
 */
public abstract class FragmentFavoritesBinding extends ViewDataBinding {
    public final FrameLayout signedOutLayout;
    public final SwipeRefreshLayout swipeLayout;
    public final ProgressBar loadingBar;
    public final RecyclerView recycler;
    public final TextView noContentText;
    public final TextView signInButton;
    public final TextView signUpButton;

    /**
     * The first three arguments go unchanged to ViewDataBinding. Each view argument is stored in
     * the field of the same name, so callers reach the views through the binding instead of
     * looking them up.
     */
    protected FragmentFavoritesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout signedOutLayout,
            SwipeRefreshLayout swipeLayout,
            ProgressBar loadingBar,
            RecyclerView recycler,
            TextView noContentText,
            TextView signInButton,
            TextView signUpButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signedOutLayout = signedOutLayout;
        this.swipeLayout = swipeLayout;
        this.loadingBar = loadingBar;
        this.recycler = recycler;
        this.noContentText = noContentText;
        this.signInButton = signInButton;
        this.signUpButton = signUpButton;
    }
}
