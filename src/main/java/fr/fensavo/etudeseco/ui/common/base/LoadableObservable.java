package fr.fensavo.etudeseco.ui.common.base;

import android.databinding.BaseObservable;

import fr.fensavo.etudeseco.data.local.model.Entity;

/**
 * Binding observable that exposes a ready flag and a label.
 */
public abstract class LoadableObservable<E extends Entity> extends BaseObservable {

  protected boolean ready = false;
  protected String label;

  public boolean isReady() {
    return ready;
  }
}
