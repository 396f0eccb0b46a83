package fr.fensavo.etudeseco.data.remote.api.common;

/**
 * Body of the answers that carry no data.
 */
public class EmptyResponse {
}
