package io.rong.imlib.model;

import android.net.Uri;

/**
 * Stand-in for the IM SDK's user info: the name that the IM shows for a user id.
 */
public class UserInfo {
    private final String name;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
