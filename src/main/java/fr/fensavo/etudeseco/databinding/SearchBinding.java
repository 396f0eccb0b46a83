/*
 * Abstract binding for a search layout: a card with a SearchView and cancel text, three
 * RecyclerViews for search results, suggestions and history, a clear area with a delete icon, a
 * loading bar and two status texts. It declares no variables; subclasses only pass in the views,
 * which are stored as public final fields.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class SearchBinding extends ViewDataBinding {
  public final CardView cardSearch;

  public final ImageView iconDelete;

  public final ConstraintLayout layoutClear;

  public final ConstraintLayout layoutSearch;

  public final ProgressBar loadingBar;

  public final RecyclerView historyRecycler;

  public final RecyclerView searchRecycler;

  public final RecyclerView suggestionRecycler;

  public final SearchView searchView;

  public final TextView cancelText;

  public final AppCompatTextView firstDisplayText;

  public final TextView noContentText;

  /**
   * The twelve view parameters are assigned in declaration order, so a subclass must pass them in
   * exactly this order. The three RecyclerViews share a type, as do the two ConstraintLayouts, so
   * a swap would compile but bind the wrong view.
   */
  protected SearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardSearch, ImageView iconDelete, ConstraintLayout layoutClear,
      ConstraintLayout layoutSearch, ProgressBar loadingBar, RecyclerView historyRecycler,
      RecyclerView searchRecycler, RecyclerView suggestionRecycler, SearchView searchView,
      TextView cancelText, AppCompatTextView firstDisplayText, TextView noContentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSearch = cardSearch;
    this.iconDelete = iconDelete;
    this.layoutClear = layoutClear;
    this.layoutSearch = layoutSearch;
    this.loadingBar = loadingBar;
    this.historyRecycler = historyRecycler;
    this.searchRecycler = searchRecycler;
    this.suggestionRecycler = suggestionRecycler;
    this.searchView = searchView;
    this.cancelText = cancelText;
    this.firstDisplayText = firstDisplayText;
    this.noContentText = noContentText;
  }
}
