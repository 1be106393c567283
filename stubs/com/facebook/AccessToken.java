// Stand-in for the Facebook SDK's AccessToken: token n(), user id o(), expiry i().
package com.facebook;

import java.util.Date;

public final class AccessToken {

    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public String n() {
        return token;
    }

    public String o() {
        return userId;
    }

    public Date i() {
        return expires;
    }

    @Override
    public String toString() {
        return "{AccessToken userId:" + userId + " expires:" + expires + "}";
    }
}
