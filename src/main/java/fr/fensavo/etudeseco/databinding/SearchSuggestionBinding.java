/*
 * Base type that holds the three views of a suggestion row. The static inflate methods load
 * holder_search_suggestion through DataBindingUtil and return the binding that the layout maps to.
 * The three-argument form supplies the default binding component.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import fr.fensavo.etudeseco.R;

/**
 * Base binding of a search suggestion or history row; the visible icon tells which.
 */
public abstract class SearchSuggestionBinding extends ViewDataBinding {
    public final ImageView iconHistory;
    public final ImageView iconSuggestion;
    public final TextView textSuggestion;

    protected SearchSuggestionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView iconHistory,
            ImageView iconSuggestion,
            TextView textSuggestion) {
        // _localFieldCount goes to ViewDataBinding as the number of observable slots; the view
        // fields are final, so they are set only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconHistory = iconHistory;
        this.iconSuggestion = iconSuggestion;
        this.textSuggestion = textSuggestion;
    }

    @NonNull
    public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent may return null when no default is set, and the four-argument form
        // accepts null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds while the holder_search_suggestion layout's root tag maps to a subclass of this binding.
     */
    @NonNull
    public static SearchSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The explicit type argument makes DataBindingUtil cast its result to
        // SearchSuggestionBinding.
        return DataBindingUtil.<SearchSuggestionBinding>inflate(inflater, R.layout.holder_search_suggestion, root, attachToRoot, bindingComponent);
    }
}
