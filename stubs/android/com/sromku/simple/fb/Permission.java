// Stand-in for Simple Facebook (not served; a sign-in service): the permissions a login asks for.
package com.sromku.simple.fb;

public enum Permission {
    PUBLIC_PROFILE, EMAIL, USER_BIRTHDAY, USER_HOMETOWN;

    public enum Type {
        READ, PUBLISH
    }
}
