/*
 * UserRepository stores this type as JSON, and Gson writes the private fields mail and social
 * under those names. Renaming a field changes the stored key, so users saved earlier would lose
 * that value.
 */
package eu.inloop.confirme.model;

public class User {

    private String mail;
    private boolean social;

    public User(String mail, boolean social) {
        this.mail = mail;
        this.social = social;
    }

    public String getMail() {
        return this.mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public boolean isSocial() {
        return this.social;
    }

    public void setSocial(boolean social) {
        this.social = social;
    }

    /**
     * Returns the same value as isSocial.
     */
    public boolean getSocial() {
        return this.social;
    }
}
