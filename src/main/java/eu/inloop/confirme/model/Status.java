/*
 * Outcome codes; NO_DATA is the default status of LoginResult and LogoutResult.
 */
package eu.inloop.confirme.model;

public enum Status {
    SUCCESS,
    NO_INTERNET,
    ERROR,
    NO_DATA,
    NOT_IN_DATABASE
}
