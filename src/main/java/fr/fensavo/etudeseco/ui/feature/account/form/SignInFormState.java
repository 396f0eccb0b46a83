package fr.fensavo.etudeseco.ui.feature.account.form;

import android.databinding.Bindable;

import fr.fensavo.etudeseco.ui.common.base.DelayedObservable;

/**
 * Form of the sign-in screen (fragment_sign_in): email and password, two-way bound
 * (BR email = 13, password = 9).
 */
public class SignInFormState extends DelayedObservable {

    private String email;
    private String password;

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(13);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(9);
    }
}
