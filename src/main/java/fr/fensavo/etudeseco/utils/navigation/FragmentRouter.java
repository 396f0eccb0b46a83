/*
 * Marker interface that adds nothing to Navigator; FragmentNavigator implements it.
 */
package fr.fensavo.etudeseco.utils.navigation;

public interface FragmentRouter extends Navigator {

}
