package fr.fensavo.etudeseco.ui.feature.account;

import android.os.Bundle;
import android.widget.Toast;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.databinding.ContainerLoadingBindingImpl;
import fr.fensavo.etudeseco.ui.common.base.BaseVmActivity;
import fr.fensavo.etudeseco.ui.feature.account.viewmodel.AccountViewModel;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;
import fr.fensavo.etudeseco.utils.helper.DialogHelper;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

/**
 * Account screen: hosts the sign-in, sign-up and recovery fragments in container_fragment, starting
 * with the one named by the extra "FRAGMENT_TAG" (SIGN_IN, SIGN_UP or RECOVERY).
 */
public class AccountActivity extends BaseVmActivity<AccountViewModel, ContainerLoadingBindingImpl> {

    /**
     * Set through AccountActivityInjector.
     */
    AnalyticsTracker tracker;

    /**
     * True when opened from the topics (remote filters) screen; AppNavigator writes it only when
     * true.
     */
    private boolean fromTopic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initViews() {
        Bundle extras = getIntent().getExtras();
        // With no extras, or with the flag absent, the screen is treated as not opened from the
        // topics.
        fromTopic = extras != null && extras.getBoolean("EXTRA_FROM_TOPIC", false);
        // After a recreation the fragment manager has already restored the shown fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.container_fragment) == null) {
            showFragment(extras.getString("FRAGMENT_TAG"));
        }
    }

    /**
     * Errors (consumed statuses) are shown in a dialog. Success without a message is a sign-in;
     * the sign-up success is confirmed in a dialog and the recovery success in a toast, then the
     * screen goes back.
     */
    @Override
    protected void handleLoadingState(StatusResource status) {
        super.handleLoadingState(status);
        // Only final statuses go past this point, so a loading status never opens a dialog or
        // leaves the screen.
        if (status == null || status.isLoading()) {
            return;
        }
        // Consumed is tested before success, so a consumed status always takes the dialog branch.
        if (status.isConsumed()) {
            DialogHelper.showMessage(this, status.getMessageResId());
        } else if (status.isSuccess()) {
            // A message id of 0 means no message resource was given, and that case is read as a
            // sign-in.
            if (status.getMessageResId() == 0) {
                // Signed in: the topics screen under this one still shows the signed-out state,
                // so coming from it the main screen is started anew; otherwise the main screen
                // reloads the user when it resumes.
                if (fromTopic) {
                    navigator.openMain(true);
                } else {
                    navigator.finish();
                }
            } else if (status.getMessageResId() == R.string.sign_up_popup_success) {
                // The screen goes back only once the user confirms, not when the dialog opens.
                DialogHelper.showConfirmMessage(this, status.getMessageResId(),
                        (dialog, which) -> goBack());
            } else {
                // Any other message id gets a toast and an immediate go back. The toast stays
                // visible after the screen changes.
                Toast.makeText(this, status.getMessageResId(), Toast.LENGTH_LONG).show();
                goBack();
            }
        }
    }

    /**
     * Back returns to the previous account fragment, or leaves the screen from the first one.
     */
    @Override
    public boolean handleBackPressed() {
        // Back is always consumed here, and goBack decides whether to pop a fragment or leave the
        // screen.
        goBack();
        // Returning true marks back as handled, so no default back handling runs as well.
        return true;
    }
}
