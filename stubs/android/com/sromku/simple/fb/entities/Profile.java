// Stand-in for Simple Facebook (not served; a sign-in service): the signed-in account's profile.
package com.sromku.simple.fb.entities;

public class Profile {

    private final String id;
    private final String hometown;
    private final String birthday;

    public Profile(String id, String hometown, String birthday) {
        this.id = id;
        this.hometown = hometown;
        this.birthday = birthday;
    }

    public String getId() {
        return id;
    }

    public String getHometown() {
        return hometown;
    }

    public String getBirthday() {
        return birthday;
    }
}
