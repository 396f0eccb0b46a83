/*
 * A view model whose setup prunes the app's external files folder, using the repository and the
 * view model's Realm to look up each stale file by its name.
 */
package fr.fensavo.etudeseco.ui.feature.splash.viewmodel;

import android.os.Bundle;

import fr.fensavo.etudeseco.App;
import fr.fensavo.etudeseco.data.local.model.realm.DownloadEntity;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.ui.common.base.AbstractViewModel;
import fr.fensavo.etudeseco.utils.form.FormFieldState;

import io.realm.Realm;

import java.io.File;
import java.util.Calendar;

public class SplashViewModel extends AbstractViewModel {

    SplashViewModel(FormFieldState formFieldState, EzpService ezpService, Realm realm) {
        super(realm, ezpService, formFieldState);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // Removes files older than one day unless they belong to a finished download
        File parent = App.getInstance().getExternalFilesDir(null);
        if (parent != null) {
            // 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int before it is subtracted from
            // the current time in millis.
            long yesterday = Calendar.getInstance().getTimeInMillis() - 24 * 3600 * 1000;
            for (File offline : parent.listFiles()) {
                // A file modified exactly at the cutoff is kept, since the comparison is strict.
                if (yesterday > offline.lastModified()) {
                    // The file name serves as the download key for the lookup in the shared Realm.
                    DownloadEntity downloadEntity = repository.findDownload(getRealm(), offline.getName());
                    if (downloadEntity == null || !downloadEntity.isFinished()) {
                        offline.delete();
                    }
                }
            }
        }
    }
}
