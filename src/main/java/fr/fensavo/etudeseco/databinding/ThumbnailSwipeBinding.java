/*
 * Base type that exposes the eleven views of a library row with swipe actions. The static inflate
 * methods load holder_thumbnail_swipe through DataBindingUtil, and the shorter form supplies the
 * default binding component.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import fr.fensavo.etudeseco.R;

/**
 * Base binding of a library row: the publication, its actions and its download state.
 */
public abstract class ThumbnailSwipeBinding extends ViewDataBinding {
    public final TextView iconDelete;
    public final TextView iconFailed;
    public final TextView iconPdf;
    public final ImageView iconRunning;
    public final TextView iconShare;
    public final ImageView imageVideo;
    public final ConstraintLayout layoutForeground;
    public final ProgressBar progressPending;
    public final TextView textDate;
    public final TextView textDesc;
    public final TextView textTitle;

    /**
     * The view parameters are in alphabetical order of field name, not layout order. Many of them
     * share a type, so a swapped pair of arguments in a subclass would still compile but would
     * fill the wrong field.
     */
    protected ThumbnailSwipeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            TextView iconDelete,
            TextView iconFailed,
            TextView iconPdf,
            ImageView iconRunning,
            TextView iconShare,
            ImageView imageVideo,
            ConstraintLayout layoutForeground,
            ProgressBar progressPending,
            TextView textDate,
            TextView textDesc,
            TextView textTitle) {
        // Passes the observable slot count to ViewDataBinding before the final view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconDelete = iconDelete;
        this.iconFailed = iconFailed;
        this.iconPdf = iconPdf;
        this.iconRunning = iconRunning;
        this.iconShare = iconShare;
        this.imageVideo = imageVideo;
        this.layoutForeground = layoutForeground;
        this.progressPending = progressPending;
        this.textDate = textDate;
        this.textDesc = textDesc;
        this.textTitle = textTitle;
    }

    @NonNull
    public static ThumbnailSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent may return null when no default is set; the four-argument form
        // accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds while the holder_thumbnail_swipe layout's root tag maps to a subclass of this binding.
     */
    @NonNull
    public static ThumbnailSwipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The explicit type argument makes DataBindingUtil cast its result to
        // ThumbnailSwipeBinding.
        return DataBindingUtil.<ThumbnailSwipeBinding>inflate(inflater, R.layout.holder_thumbnail_swipe, root, attachToRoot, bindingComponent);
    }
}
