/*
 * Abstract binding exposing a RecyclerView and an IconTextView as public final fields, filled once
 * by the subclass constructor after the base ViewDataBinding is set up with its local field count.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.joanzapata.iconify.widget.IconTextView;

public abstract class IconListBinding extends ViewDataBinding {
  public final RecyclerView recycler;

  public final IconTextView iconText;

  protected IconListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycler, IconTextView iconText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.iconText = iconText;
  }
}
