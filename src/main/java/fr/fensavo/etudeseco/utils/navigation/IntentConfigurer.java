package fr.fensavo.etudeseco.utils.navigation;

/**Configure the next Intent before starting an Activity
 * */
public interface IntentConfigurer<T> {

    /**
     * @param next the intent to configure
     */
    void accept(T next);
}
