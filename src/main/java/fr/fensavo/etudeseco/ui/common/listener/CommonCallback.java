/*
 * Callback contract for a Context and a generic action entry point, implemented by both base view
 * model screens.
 */
package fr.fensavo.etudeseco.ui.common.listener;

import android.content.Context;

import java.io.Serializable;

public interface CommonCallback extends Serializable {

  Context getContext();

  void onAction(int code, long entityId, String action, Boolean checked, String... params);
}
