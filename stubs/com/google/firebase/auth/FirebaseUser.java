// Stand-in for the Firebase Authentication SDK's user, which no registry here serves.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseUser {
    private final String uid = UUID.randomUUID().toString().replace("-", "");

    FirebaseUser() {
    }

    public String getUid() {
        return uid;
    }
}
