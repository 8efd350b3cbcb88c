/*
 * Pairs a redirect type with its target URL, both nullable, as the value that BannerAd nests under
 * its redirect JSON key.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

public final class Redirect {
    public final String type;
    public final String url;

    public Redirect(String type, String url) {
        this.type = type;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Redirect)) {
            return false;
        }
        Redirect other = (Redirect) o;
        if (!Intrinsics.areEqual(type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String type = this.type;
        // Null fields hash as 0, matching the null-safe areEqual checks in equals. Two null fields
        // give 0, and a url alone gives its plain String hash.
        int result = (type == null ? 0 : type.hashCode()) * 31;
        String url = this.url;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Redirect(type=").append(type).append(", url=").append(url).append(')').toString();
    }
}
