/*
 * Selection callback that BaseVmFragment requires every hosting activity to implement.
 */
package fr.fensavo.etudeseco.ui.common.listener;

public interface SelectionListener {

  void onSelect(int position);
}
