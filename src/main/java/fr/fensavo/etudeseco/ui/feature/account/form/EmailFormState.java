package fr.fensavo.etudeseco.ui.feature.account.form;

import android.databinding.Bindable;

import fr.fensavo.etudeseco.ui.common.base.DelayedObservable;

/**
 * Form of the password recovery screen (fragment_recovery): the email, two-way bound (BR email = 13).
 */
public class EmailFormState extends DelayedObservable {

    private String email;

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        // The field is assigned before notifying, so listeners read the new value. 13 must match
        // the generated BR id for email.
        notifyPropertyChanged(13);
    }
}
