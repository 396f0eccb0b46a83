/*
 * Empty marker interface: AppInjector injects activities and fragments that implement it when they
 * are created.
 */
package fr.fensavo.etudeseco.inject;

public interface Injectable {
}
