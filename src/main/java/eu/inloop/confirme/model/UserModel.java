/*
 * Public-field counterpart of User, with email in place of mail.
 */
package eu.inloop.confirme.model;

public class UserModel {

    public String email;
    public boolean social;
}
