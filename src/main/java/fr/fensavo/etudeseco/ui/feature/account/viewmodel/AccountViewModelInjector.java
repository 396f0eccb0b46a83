/*
 * Assigns the package-private accountRepository field from outside the constructor, so the factory
 * sets it after construction.
 */
package fr.fensavo.etudeseco.ui.feature.account.viewmodel;

import fr.fensavo.etudeseco.data.realm.ProfileWriter;

public final class AccountViewModelInjector {

    public static void injectAccountRepository(AccountViewModel instance, ProfileWriter accountRepository) {
        instance.accountRepository = accountRepository;
    }
}
