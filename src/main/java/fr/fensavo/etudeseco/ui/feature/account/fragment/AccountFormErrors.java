package fr.fensavo.etudeseco.ui.feature.account.fragment;

/**
 * Messages the account forms show under a field that fails TextValidator's checks. Plain French
 * text, like the labels of the account layouts.
 */
public final class AccountFormErrors {

    public static final String REQUIRED = "Ce champ est obligatoire.";
    public static final String EMAIL_FORMAT = "Cette adresse e-mail n'est pas valide.";
    public static final String PASSWORD_WEAK =
            "8 caractères au moins, dont une majuscule, une minuscule et un chiffre.";
    public static final String PASSWORD_MISMATCH = "Les deux mots de passe ne sont pas identiques.";

    private AccountFormErrors() {
    }
}
