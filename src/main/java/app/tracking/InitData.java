/*
 * All fields are final except the three ids, which stay writable. Both constructors end in the
 * nine-argument one, which copies the arguments, and the short form gives a null url. The SDK
 * version, support status and device kind are fixed, and userAgent is built from Build at
 * construction.
 */
package app.tracking;

import android.os.Build;

/**
 * The page data that opens a CymeNia session: the ids cached from the last reply, the page types
 * and shop values the page reported, and this device.
 */
public final class InitData {
    public String uuid;
    public String usid;
    public String sid;
    public final Iterable pageTypes;
    public final Iterable screenTypes;
    public final Boolean isLogin;
    public final Float itemPrice;
    public final Float cartPrice;
    public final String url;
    public final String sdkVersion = "8.1.0";
    public final UserAgentInfo userAgent = new UserAgentInfo(new DeviceInfo("mobile", Build.MODEL, Build.MANUFACTURER), new OsInfo(Build.VERSION.RELEASE, "Android"));
    public final String supportStatus = "supported";
    public final String device = "app";

    public InitData(String uuid, String usid, String sid, Iterable pageTypes, Boolean isLogin, Float itemPrice, Float cartPrice) {
        this(uuid, usid, sid, pageTypes, isLogin, itemPrice, cartPrice, null, 0);
    }

    /** The last argument is the mask of the defaulted arguments and is not used. */
    public InitData(String uuid, String usid, String sid, Iterable pageTypes, Boolean isLogin, Float itemPrice, Float cartPrice, String url, int unused) {
        this.uuid = uuid;
        this.usid = usid;
        this.sid = sid;
        this.pageTypes = pageTypes;
        // screenTypes shares the same Iterable as pageTypes, so both always list the same items.
        this.screenTypes = pageTypes;
        this.isLogin = isLogin;
        this.itemPrice = itemPrice;
        this.cartPrice = cartPrice;
        this.url = url;
    }

    @Override
    public String toString() {
        // Leaves out screenTypes and the fixed fields.
        return "InitData(uuid=" + uuid + ", usid=" + usid + ", sid=" + sid + ", pageTypes=" + pageTypes + ", isLogin=" + isLogin + ", itemPrice=" + itemPrice + ", cartPrice=" + cartPrice + ", url=" + url + ')';
    }
}
