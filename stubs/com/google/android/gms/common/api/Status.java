// Stand-in for the Play services Status (a host-service result code); n is the status code.
package com.google.android.gms.common.api;

public final class Status {
    public final int n;

    public Status(int statusCode) {
        this.n = statusCode;
    }
}
