/*
 * Holds the sign-up fields on top of the inherited email and password. Each setter notifies its
 * data binding property id so the bound views refresh. The gender is stored as the chosen option's
 * key, not the spinner position, and the shown label is derived from that key. SignUpFragment
 * later parses that key as an integer when sending.
 */
package fr.fensavo.etudeseco.ui.feature.account.form;

import android.databinding.Bindable;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.utils.options.GenderOptions;
import fr.fensavo.etudeseco.utils.validation.TextValidator;

/**
 * Form of the sign-up screen (fragment_sign_up), two-way bound. BR ids: firstname 2, gender 3,
 * lastname 7, genderResId 8, password 9, passwordConfirm 11, rgpd 12, email 13.
 */
public class SignUpFormState extends SignInFormState {

    /** Key of the chosen GenderOptions item ("1" or "2"), null until one is chosen. */
    private String gender;
    private String firstName;
    private String lastName;
    private String confirmPassword;
    private boolean rgpdAccepted;

    @Bindable
    public String getGender() {
        return gender;
    }

    /** Called with the spinner position picked in GenderOptions.options. */
    public void setGenderCode(int position) {
        // The spinner position is turned into the option's key here, so the form never keeps a raw
        // position.
        gender = GenderOptions.options.get(position).getKey();
        // Both the gender id and the label id are notified, because the label is computed from the
        // key; picking a position refreshes the stored key and its visible text together.
        notifyPropertyChanged(3);
        notifyPropertyChanged(8);
    }

    @Bindable({"gender"})
    public int getGenderLabel() {
        // A null or blank key shows the empty string resource; otherwise the label is the text
        // resource of the option whose key matches.
        return TextValidator.isBlank(gender) ? R.string.empty
                : GenderOptions.options.findByKey(gender).getTextResId();
    }

    @Bindable
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(7);
    }

    @Bindable
    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        notifyPropertyChanged(11);
    }

    @Bindable
    public boolean isRgpdAccepted() {
        return rgpdAccepted;
    }

    public void setRgpdAccepted(boolean rgpdAccepted) {
        this.rgpdAccepted = rgpdAccepted;
        notifyPropertyChanged(12);
    }
}
