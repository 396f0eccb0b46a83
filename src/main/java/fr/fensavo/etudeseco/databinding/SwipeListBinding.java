/*
 * Abstract binding for a list screen with a SwipeRefreshLayout, a loading bar, a RecyclerView and
 * empty-state text. Subclasses such as IndexBinding pass these four views and a local field count,
 * which are kept as public final fields with no bindable variables.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class SwipeListBinding extends ViewDataBinding {
  public final SwipeRefreshLayout swipeLayout;

  public final ProgressBar loadingBar;

  public final RecyclerView recycler;

  public final TextView noContentText;

  protected SwipeListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout swipeLayout, ProgressBar loadingBar,
      RecyclerView recycler, TextView noContentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeLayout = swipeLayout;
    this.loadingBar = loadingBar;
    this.recycler = recycler;
    this.noContentText = noContentText;
  }
}
