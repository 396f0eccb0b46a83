/*
 * Shows the brand icon tinted white and copies a push publication id and locale from the launch
 * intent into preferences. After a delay it marks the navigator as launched with a fade
 * transition. The delayed task is cancelled in onDestroy, and back presses return false.
 */
package fr.fensavo.etudeseco.ui.feature.splash;

import android.os.Bundle;
import android.os.Handler;

import com.joanzapata.iconify.IconDrawable;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.databinding.IconBaseBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivity;
import fr.fensavo.etudeseco.ui.feature.splash.viewmodel.SplashViewModel;
import fr.fensavo.etudeseco.utils.iconif.CaIconsIcons;
import timber.log.Timber;

public class SplashActivity extends BaseVmActivity<SplashViewModel, IconBaseBinding> {

    private final Handler handler = new Handler();
    /**
     * One Runnable instance is kept so that removeCallbacks in onDestroy matches the one that was
     * posted.
     */
    private final Runnable next = this::openNextScreen;

    @Override
    protected void initViews() {
        binding.iconBrand.setBackground(new IconDrawable(this, CaIconsIcons.ca_ca)
                .colorRes(R.color.white_default));
        Bundle params = getIntent().getExtras();
        // The locale is stored only when idPublication is present, and it is stored as null if the
        // intent lacks it.
        if (params != null && params.getString("idPublication") != null) {
            preferences.setPushPublicationId(params.getString("idPublication"));
            preferences.setPushLocale(params.getString("locale"));
        }

        // The splash stays visible for 3000 ms before moving on, unless it is left first; the
        // Handler is tied to the thread that creates the activity.
        handler.postDelayed(next, 3000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }

    private void openNextScreen() {
        try {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            navigator.setLaunched(true);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

}
