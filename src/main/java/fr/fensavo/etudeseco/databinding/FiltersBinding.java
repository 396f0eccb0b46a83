/*
 * Gives direct, typed access to the views of a filters layout: a back button with its label, a top
 * app-bar container, four RecyclerView filter lists, five ProgressBars and three heading
 * TextViews. The class is abstract and holds no binding logic of its own. A subclass such as
 * FiltersBindingImpl finds each view in the inflated hierarchy and hands it to the constructor,
 * which stores it in a final field that does not change afterward.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class FiltersBinding extends ViewDataBinding {
    public final ImageView btnBack;
    public final ConstraintLayout layoutAppbarTop;
    public final ProgressBar pbLoadingArea;
    public final ProgressBar pbLoadingContent;
    public final ProgressBar pbLoadingLanguage;
    public final ProgressBar pbLoadingSector;
    public final ProgressBar pgLoadingData;
    public final RecyclerView recyclerAreaFilters;
    public final RecyclerView recyclerContentFilters;
    public final RecyclerView recyclerLanguageFilters;
    public final RecyclerView recyclerSectorFilters;
    public final TextView tvBack;
    public final TextView tvLabelAreas;
    public final TextView tvLabelSectors;
    public final TextView tvLabelTags;

    /**
     * Arguments are positional and several share a type: four RecyclerViews, five ProgressBars and
     * four TextViews. A subclass that passes two of them in swapped order still compiles, but it
     * wires, for example, pbLoadingArea to the sector's ProgressBar. This order must stay in step
     * with the casts in FiltersBindingImpl.
     */
    protected FiltersBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                             ImageView btnBack, ConstraintLayout layoutAppbarTop, ProgressBar pbLoadingArea,
                             ProgressBar pbLoadingContent, ProgressBar pbLoadingLanguage,
                             ProgressBar pbLoadingSector, ProgressBar pgLoadingData,
                             RecyclerView recyclerAreaFilters, RecyclerView recyclerContentFilters,
                             RecyclerView recyclerLanguageFilters, RecyclerView recyclerSectorFilters,
                             TextView tvBack, TextView tvLabelAreas, TextView tvLabelSectors,
                             TextView tvLabelTags) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.layoutAppbarTop = layoutAppbarTop;
        this.pbLoadingArea = pbLoadingArea;
        this.pbLoadingContent = pbLoadingContent;
        this.pbLoadingLanguage = pbLoadingLanguage;
        this.pbLoadingSector = pbLoadingSector;
        this.pgLoadingData = pgLoadingData;
        this.recyclerAreaFilters = recyclerAreaFilters;
        this.recyclerContentFilters = recyclerContentFilters;
        this.recyclerLanguageFilters = recyclerLanguageFilters;
        this.recyclerSectorFilters = recyclerSectorFilters;
        this.tvBack = tvBack;
        this.tvLabelAreas = tvLabelAreas;
        this.tvLabelSectors = tvLabelSectors;
        this.tvLabelTags = tvLabelTags;
    }

}
