/*
 * Three states of an operation, carried by StatusResource alongside a message.
 */
package fr.fensavo.etudeseco.utils.resource;

public enum Status {

    SUCCESS,
    ERROR,
    LOADING
}
