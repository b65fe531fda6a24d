/*
 * Immutable wrapper around a Status; the no-argument constructor yields NO_DATA.
 */
package eu.inloop.confirme.model;

public final class LogoutResult {

    public final Status status;

    public LogoutResult() {
        status = Status.NO_DATA;
    }

    public LogoutResult(Status status) {
        this.status = status;
    }
}
