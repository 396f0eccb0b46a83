/*
 * Shows user settings bound to a LanguageViewModel and saves its property changes through the main
 * view model once that model reports ready. Each user-state emission rebinds the model, moves the
 * change callback onto it and refills the spinner. initViews starts this by observing the user
 * states and then asking for a fresh user.
 */
package fr.fensavo.etudeseco.ui.feature.main.menu;

import android.databinding.Observable;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.UserEntity;
import fr.fensavo.etudeseco.databinding.SettingsBaseBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivity;
import fr.fensavo.etudeseco.ui.common.widget.spinner.SpinnerAdapter;
import fr.fensavo.etudeseco.ui.feature.main.language.LanguageViewModel;
import fr.fensavo.etudeseco.ui.feature.main.viewmodel.MainViewModel;
import fr.fensavo.etudeseco.utils.helper.LocaleManager;

/**
 * The Settings activity.
 */
public class SettingsActivity extends BaseVmActivity<MainViewModel, SettingsBaseBinding> {

    /**
     * Created in initViews and attached in bindSettings. It is removed before each re-add so that
     * the bound model holds it once.
     */
    private Observable.OnPropertyChangedCallback propertyListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews() {
        binding.setViewModel(new LanguageViewModel());

        View.OnClickListener clickListener = this::onBackClicked;
        binding.backButton.setOnClickListener(clickListener);
        binding.backLabel.setOnClickListener(clickListener);
        binding.backLabel.setText(getResources().getBoolean(R.bool.is_tablet) ? preferences.getTitleRes() :
                R.string.empty);
        propertyListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (binding.getViewModel().isReady()) {
                    viewModel.saveSetting(propertyId, binding.getViewModel());
                    // When property 5 brings a locale different from the stored one, the refresh
                    // and title preferences are set, the new locale is applied and the main screen
                    // opens. The same locale does nothing more, and property 6 instead calls
                    // refreshUser with null.
                    if (5 == propertyId &&
                            !LocaleManager.getStoredLanguage(SettingsActivity.this)
                                    .equals(binding.getViewModel().getLocale())) {
                        preferences.setPendingRefresh(true);
                        preferences.setTitleRes(R.string.index_tv_title_main);
                        preferences.setRefreshNeeded(true);
                        LocaleManager.setLocale(SettingsActivity.this, binding.getViewModel()
                                .getLocale());
                        navigator.openMain(true);
                    } else if (6 == propertyId) {
                        viewModel.refreshUser(null);
                    }
                }
            }
        };

        viewModel.getUserStates().observe(this, this::bindSettings);
        viewModel.refreshUser(this);
    }

    private void onBackClicked(View view) {
        goBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checkbox is enabled only when notifications are allowed, re-checked on every resume.
        binding.checkBox.setEnabled(NotificationManagerCompat.from(this).areNotificationsEnabled());
    }

    @Override
    public boolean goBack() {
        // Any non-null pending-refresh value triggers notifyChanges before the base goBack.
        if (preferences.getPendingRefresh() != null)
            navigator.notifyChanges(true);
        return super.goBack();
    }

    @Override
    public boolean handleBackPressed() {
        goBack();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is removed from whichever model is bound at destroy time.
        binding.getViewModel().removeOnPropertyChangedCallback(propertyListener);
    }

    private void bindSettings(UserEntity user) {
        // The model returned by bind becomes the bound one. Removing and then re-adding the
        // callback leaves one registration on it after repeated emissions.
        binding.setViewModel(binding.getViewModel().bind(user, this));
        binding.getViewModel().removeOnPropertyChangedCallback(propertyListener);
        binding.getViewModel().addOnPropertyChangedCallback(propertyListener);
        binding.spinner.setAdapter(new SpinnerAdapter(this, binding.getViewModel().getItems()));
    }
}
