/*
 * Abstract binding for an item layout with start and end images, a container, a title, a subtitle
 * and a JustifiedTextView description. A subclass passes every view and its local field count to
 * the constructor, which hands the count to ViewDataBinding and keeps the views as public final
 * fields. No variables are declared here.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.fensavo.etudeseco.ui.common.widget.JustifiedTextView;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  public final ImageView imageStart;

  public final ImageView imageEnd;

  public final ConstraintLayout container;

  public final TextView title;

  public final JustifiedTextView description;

  public final TextView subtitle;

  protected ImageTextItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageStart, ImageView imageEnd, ConstraintLayout container,
      TextView title, JustifiedTextView description, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.container = container;
    this.title = title;
    this.description = description;
    this.subtitle = subtitle;
  }
}
