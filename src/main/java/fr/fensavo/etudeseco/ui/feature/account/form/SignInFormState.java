package fr.fensavo.etudeseco.ui.feature.account.form;

import android.databinding.Bindable;

/**
 * Form of the sign-in screen (fragment_sign_in): email and password, two-way bound
 * (BR email = 13, password = 9).
 */
public class SignInFormState extends EmailFormState {

    private String password;

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        // The field is assigned before notifying, so bound views read the new value. 9 must match
        // the generated BR id for password.
        notifyPropertyChanged(9);
    }
}
