package fr.fensavo.etudeseco.ui.common.base;

import fr.fensavo.etudeseco.data.realm.EntityQueries;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

/**
 * Sets the view model's repository and tracker, which init needs before it runs.
 */
public final class ViewModelInjector {

  public static void setRepository(AbstractViewModel viewModel, EntityQueries repository) {
    viewModel.repository = repository;
  }

  public static void setTracker(AbstractViewModel viewModel,
      AnalyticsTracker tracker) {
    viewModel.tracker = tracker;
  }
}
