/*
 * Holds public references to fifteen views of the topics screen for a subclass to fill: header
 * controls, sign-in links, three filter lists with one loading bar each, and a saving bar. Each
 * field is final and set once, from the matching constructor argument. The subclass chooses which
 * inflated view goes into each argument.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Base binding of the topics screen: back header, sign-in links and the three filter lists.
 */
public abstract class FilterBaseBinding extends ViewDataBinding {
    /**
     * The fields are listed alphabetically by name, and the constructor parameters follow the same
     * order.
     */
    public final ImageView btnBack;
    public final NestedScrollView layoutFilters;
    public final LinearLayout layoutSignIn;
    /**
     * The three loading bars pair with the three recyclers, area, language and sector. pbSaving
     * stands apart from any list.
     */
    public final ProgressBar pbLoadingArea;
    public final ProgressBar pbLoadingLanguage;
    public final ProgressBar pbLoadingSector;
    public final ProgressBar pbSaving;
    public final RecyclerView recyclerAreaFilters;
    public final RecyclerView recyclerLanguageFilters;
    public final RecyclerView recyclerSectorFilters;
    public final TextView tvBack;
    public final TextView tvLabelAreas;
    public final TextView tvLabelSectors;
    public final TextView tvSignIn;
    public final TextView tvSignUp;

    /**
     * Four ProgressBars, three RecyclerViews and five TextViews share types, so two arguments
     * passed in the wrong order still compile and bind the wrong view. Callers must match this
     * exact parameter order.
     */
    protected FilterBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView btnBack,
            NestedScrollView layoutFilters,
            LinearLayout layoutSignIn,
            ProgressBar pbLoadingArea,
            ProgressBar pbLoadingLanguage,
            ProgressBar pbLoadingSector,
            ProgressBar pbSaving,
            RecyclerView recyclerAreaFilters,
            RecyclerView recyclerLanguageFilters,
            RecyclerView recyclerSectorFilters,
            TextView tvBack,
            TextView tvLabelAreas,
            TextView tvLabelSectors,
            TextView tvSignIn,
            TextView tvSignUp) {
        // The local field count is passed through to ViewDataBinding, which sizes its observable
        // tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.layoutFilters = layoutFilters;
        this.layoutSignIn = layoutSignIn;
        this.pbLoadingArea = pbLoadingArea;
        this.pbLoadingLanguage = pbLoadingLanguage;
        this.pbLoadingSector = pbLoadingSector;
        this.pbSaving = pbSaving;
        this.recyclerAreaFilters = recyclerAreaFilters;
        this.recyclerLanguageFilters = recyclerLanguageFilters;
        this.recyclerSectorFilters = recyclerSectorFilters;
        this.tvBack = tvBack;
        this.tvLabelAreas = tvLabelAreas;
        this.tvLabelSectors = tvLabelSectors;
        this.tvSignIn = tvSignIn;
        this.tvSignUp = tvSignUp;
    }
}
