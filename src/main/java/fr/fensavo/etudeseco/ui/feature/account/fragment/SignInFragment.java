/*
 * Checks the email and password locally, then passes them to the shared AccountViewModel's signIn.
 * The recovery and sign-up links go through the navigator with the same tags AccountActivity reads
 * from FRAGMENT_TAG. The loading bar and confirm button follow the view model's status, and
 * AccountActivity handles the outcome: an error dialog, or closing the screen.
 */
package fr.fensavo.etudeseco.ui.feature.account.fragment;

import android.view.View;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.databinding.PasswordResetBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmFragment;
import fr.fensavo.etudeseco.ui.feature.account.form.SignInFormState;
import fr.fensavo.etudeseco.ui.feature.account.viewmodel.AccountViewModel;
import fr.fensavo.etudeseco.utils.resource.StatusResource;
import fr.fensavo.etudeseco.utils.validation.TextValidator;

/**
 * Sign-in form (fragment_sign_in): email and password, with links to sign-up and recovery.
 */
public class SignInFragment extends BaseVmFragment<AccountViewModel, PasswordResetBinding> {

    // Kept with the fragment so the typed values survive the view being recreated.
    private final SignInFormState form = new SignInFormState();

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_in;
    }

    @Override
    protected void initViews() {
        binding.setViewModel(form);
        // The binding's buttons: primary = btn_confirm, secondary = btn_recovery,
        // tertiary = btn_sign_up.
        binding.primaryButton.setOnClickListener(this::onConfirm);
        binding.secondaryButton.setOnClickListener(view -> navigator.navigateToFragment("RECOVERY"));
        binding.tertiaryButton.setOnClickListener(view -> navigator.navigateToFragment("SIGN_UP"));
    }

    private void onConfirm(View view) {
        String email = form.getEmail();
        String password = form.getPassword();

        // Presence is checked before format: blank gives the required message, a malformed address
        // gives the format message, and otherwise the result is null.
        String emailError = TextValidator.isBlank(email) ? getString(R.string.account_error_required)
                : !TextValidator.isValidEmail(email) ? getString(R.string.account_error_email_format) : null;
        // The password is only checked for presence, not strength; a wrong password is left for
        // the server to reject.
        String passwordError = TextValidator.isBlank(password) ? getString(R.string.account_error_required) : null;

        // Both layouts are set on every click, so a null clears an error left from an earlier
        // attempt.
        binding.emailLayout.setError(emailError);
        binding.passwordLayout.setError(passwordError);

        // Nothing is sent while either error stands, so the view model's loading status stays
        // unchanged.
        if (emailError == null && passwordError == null) {
            viewModel.signIn(getContext(), email.trim(), password);
        }
    }

    @Override
    protected void handleLoadingState(StatusResource status) {
        super.handleLoadingState(status);
        boolean loading = status != null && status.isLoading();
        binding.loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Only the confirm button is disabled while loading; the two links stay usable.
        binding.primaryButton.setEnabled(!loading);
    }
}
