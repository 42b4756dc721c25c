// Stand-in for Play services measurement's zzmr (its protobuf parser error,
// InvalidProtocolBufferException): only the members this app calls.
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzmr extends IOException {
    public zzmr(String message) {
        super(message);
    }
}
