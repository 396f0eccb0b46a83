/*
 * Checks every sign-up field locally and shows each error on its own layout. Only when all checks
 * pass does it send the fields to AccountViewModel.signUp. The gender key is parsed back to a
 * number, the names and email are trimmed, the password is sent as typed, and the consent flag
 * goes as the text "true" or "false". The loading status drives the progress indicator and the
 * confirm button.
 */
package fr.fensavo.etudeseco.ui.feature.account.fragment;

import android.view.View;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.databinding.AccountFormBinding;
import fr.fensavo.etudeseco.ui.common.base.BaseVmFragment;
import fr.fensavo.etudeseco.ui.common.widget.spinner.SpinnerAdapter;
import fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState;
import fr.fensavo.etudeseco.ui.feature.account.viewmodel.AccountViewModel;
import fr.fensavo.etudeseco.utils.options.GenderOptions;
import fr.fensavo.etudeseco.utils.resource.StatusResource;
import fr.fensavo.etudeseco.utils.validation.TextValidator;

/**
 * Sign-up form (fragment_sign_up): gender, names, email, password twice and the RGPD consent,
 * sent as the newsletter subscription.
 */
public class SignUpFragment extends BaseVmFragment<AccountViewModel, AccountFormBinding> {

    private final SignUpFormState form = new SignUpFormState();

    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_up;
    }

    @Override
    protected void initViews() {
        binding.setViewModel(form);
        // Picking an item reaches form.setGenderCode(position) through the binding.
        binding.genderSpinner.setAdapter(new SpinnerAdapter(getContext(), GenderOptions.options));
        binding.confirmButton.setOnClickListener(this::onConfirm);
    }

    private void onConfirm(View view) {
        String email = form.getEmail();
        String password = form.getPassword();

        // Gender is required, and this check is what keeps Integer.parseInt below from ever seeing
        // a null key.
        String genderError = TextValidator.isBlank(form.getGender()) ? getString(R.string.account_error_required) : null;
        String firstNameError = TextValidator.isBlank(form.getFirstName()) ? getString(R.string.account_error_required) : null;
        String lastNameError = TextValidator.isBlank(form.getLastName()) ? getString(R.string.account_error_required) : null;
        String emailError = TextValidator.isBlank(email) ? getString(R.string.account_error_required)
                : !TextValidator.isValidEmail(email) ? getString(R.string.account_error_email_format) : null;
        // Strength is judged by TextValidator. The flow test expects "weakpass" to be rejected and
        // "Secret12" to be accepted.
        String passwordError = !TextValidator.isStrongPassword(password) ? getString(R.string.account_error_password_weak) : null;
        // This check is separate from strength, so both errors can show together. A null password
        // always counts as a mismatch. For example, Secret12 against Secret13 fails only this
        // check.
        String confirmError = password == null || !password.equals(form.getConfirmPassword())
                ? getString(R.string.account_error_password_mismatch) : null;

        // Every layout is set on each click, so fields corrected since the last attempt lose their
        // old error.
        binding.genderLayout.setError(genderError);
        binding.firstNameLayout.setError(firstNameError);
        binding.lastNameLayout.setError(lastNameError);
        binding.emailLayout.setError(emailError);
        binding.passwordLayout.setError(passwordError);
        binding.passwordConfirmLayout.setError(confirmError);

        if (genderError == null && firstNameError == null && lastNameError == null && emailError == null
                && passwordError == null && confirmError == null) {
            // Consent is not required to send. It goes as String.valueOf(boolean), for example
            // "false" when unticked.
            viewModel.signUp(Integer.parseInt(form.getGender()), form.getLastName().trim(),
                    form.getFirstName().trim(), email.trim(), password,
                    String.valueOf(form.isRgpdAccepted()));
        }
    }

    @Override
    protected void handleLoadingState(StatusResource status) {
        super.handleLoadingState(status);
        boolean loading = status != null && status.isLoading();
        binding.loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.confirmButton.setEnabled(!loading);
    }
}
