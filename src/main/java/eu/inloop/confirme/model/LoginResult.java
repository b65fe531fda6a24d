/*
 * Immutable wrapper around a Status; the no-argument constructor yields NO_DATA.
 */
package eu.inloop.confirme.model;

public final class LoginResult {

    public final Status status;

    public LoginResult() {
        status = Status.NO_DATA;
    }

    public LoginResult(Status status) {
        this.status = status;

    }
}
