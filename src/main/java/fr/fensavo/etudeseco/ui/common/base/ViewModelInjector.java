package fr.fensavo.etudeseco.ui.common.base;

import fr.fensavo.etudeseco.data.realm.EntityQueries;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

/**
 * Sets the view model's repository and helper, which init needs before it runs.
 */
public final class ViewModelInjector {

  public static void setRepository(AbstractViewModel viewModel, EntityQueries repository) {
    viewModel.repository = repository;
  }

  public static void setResourceHelper(AbstractViewModel viewModel,
      AnalyticsTracker resourceHelper) {
    viewModel.resourceHelper = resourceHelper;
  }
}
