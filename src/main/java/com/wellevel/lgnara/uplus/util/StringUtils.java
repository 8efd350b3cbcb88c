package com.wellevel.lgnara.uplus.util;

import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** A message text with HTML line breaks and emphasis, for a dialog. */
    public static CharSequence getMessage(String message) {
        return Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
    }

    /** URL-decodes a value; null stays null. */
    public static String decode(String s) {
        if (s == null) return null;
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** A value put inside a single-quoted JavaScript string; null becomes empty. */
    public static String escapeValue(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "");
    }

    /** The app name the page sent, made safe to send back inside a single-quoted JavaScript string. */
    public static String prepareAppName(String s) {
        return escapeValue(s);
    }

    /** Form-encodes the pairs as a POST body. */
    public static byte[] encodeParams(List<Pair<String, String>> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Pair<String, String> p : params) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(p.first, "UTF-8")).append('=').append(URLEncoder.encode(p.second, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString().getBytes(StandardCharsets.UTF_8);
    }
}
