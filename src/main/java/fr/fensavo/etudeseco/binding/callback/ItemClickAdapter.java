package fr.fensavo.etudeseco.binding.callback;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list item clicks to a handler, prefixing the source id this adapter was created with so
 * one handler can serve several lists.
 */
public final class ItemClickAdapter implements AdapterView.OnItemClickListener {

  public interface ItemClickHandler {
    void handleItemClick(int sourceId, AdapterView<?> parent,
        View view, int position, long id);
  }

  final ItemClickHandler handler;
  final int sourceId;

  public ItemClickAdapter(ItemClickHandler handler, int sourceId) {
    this.handler = handler;
    this.sourceId = sourceId;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    handler.handleItemClick(sourceId, parent, view, position, id);
  }
}
