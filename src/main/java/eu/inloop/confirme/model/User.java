package eu.inloop.confirme.model;

/**
 * UserRepository stores this as JSON, so renaming mail or social breaks reading users saved
 * earlier.
 */
public class User {

    private String mail;
    private boolean social;

    public User(String mail, boolean tag) {
        this.mail = mail;
        this.social = tag;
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

    public void setSocial(boolean tag) {
        this.social = tag;
    }

    public boolean getSocial() {
        return this.social;
    }
}
