// Stand-in for com.google.firebase.installations.FirebaseInstallationsException (firebase-installations):
// only the members this app calls.
package com.google.firebase.installations;

/** The installations service could not give a usable answer. */
public class FirebaseInstallationsException extends Exception {
    public FirebaseInstallationsException() {
        super("Firebase Installations Service is unavailable. Please try again later.");
    }
}
