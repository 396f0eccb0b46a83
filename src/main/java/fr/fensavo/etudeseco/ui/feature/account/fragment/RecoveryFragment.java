/*
 * Checks the typed email locally before asking the shared AccountViewModel to send a recovery
 * request. Its own progress bar and confirm button follow the view model's loading status, while
 * AccountActivity shows the final toast or error dialog. The form is a field, so typed text
 * outlasts a recreated view.
 */
package fr.fensavo.etudeseco.ui.feature.account.fragment;

import android.view.View;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.databinding.EmailConfirmBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmFragment;
import fr.fensavo.etudeseco.ui.feature.account.form.EmailFormState;
import fr.fensavo.etudeseco.ui.feature.account.viewmodel.AccountViewModel;
import fr.fensavo.etudeseco.utils.resource.StatusResource;
import fr.fensavo.etudeseco.utils.validation.TextValidator;

/**
 * Password recovery form (fragment_recovery): asks for the account's email.
 */
public class RecoveryFragment extends BaseVmFragment<AccountViewModel, EmailConfirmBinding> {

    private final EmailFormState form = new EmailFormState();

    public static RecoveryFragment newInstance() {
        return new RecoveryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recovery;
    }

    @Override
    protected void initViews() {
        binding.setViewModel(form);
        binding.confirmButton.setOnClickListener(this::onConfirm);
    }

    private void onConfirm(View view) {
        String email = form.getEmail();

        // A blank field is reported before format, so an empty field shows only the required
        // message; a non-blank but malformed address gets the format message.
        String emailError = TextValidator.isBlank(email) ? getString(R.string.account_error_required)
                : !TextValidator.isValidEmail(email) ? getString(R.string.account_error_email_format) : null;

        binding.emailLayout.setError(emailError);

        if (emailError == null) {
            // The email is trimmed only when sent; the form keeps what was typed.
            viewModel.recoverPassword(email.trim());
        }
    }

    @Override
    protected void handleLoadingState(StatusResource status) {
        super.handleLoadingState(status);
        // A null status, before any request, counts as not loading, so the button starts enabled.
        boolean loading = status != null && status.isLoading();
        binding.loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.confirmButton.setEnabled(!loading);
    }
}
