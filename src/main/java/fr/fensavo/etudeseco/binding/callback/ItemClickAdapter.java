package fr.fensavo.etudeseco.binding.callback;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list item clicks to a handler, prefixing the position this adapter was created with so
 * one handler can serve several lists.
 */
public final class ItemClickAdapter implements AdapterView.OnItemClickListener {

  public interface ItemClickHandler {
    void handleItemClick(int position, AdapterView<?> parent,
        View view, int id, long index);
  }

  final ItemClickHandler handler;
  final int position;

  public ItemClickAdapter(ItemClickHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int id, long index) {
    handler.handleItemClick(position, parent, view, id, index);
  }
}
