/*
 * A view model with no logic of its own: it passes its arguments to AbstractViewModel in realm,
 * service, form-state order, and its setup ignores any saved state.
 */
package fr.fensavo.etudeseco.ui.feature.main.viewmodel;

import android.os.Bundle;

import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.ui.common.base.AbstractViewModel;
import fr.fensavo.etudeseco.utils.form.FormFieldState;

import io.realm.Realm;

public class MenuViewModel extends AbstractViewModel {

    MenuViewModel(FormFieldState formFieldState, EzpService ezpService, Realm realm) {
        super(realm, ezpService, formFieldState);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
    }
}
