package com.wellevel.lgnara.uplus.web.webview;

/**
 * Commands the pages send as webfunc://&lt;command&gt;.
 */
public enum UrlCommand {
    REFRESH("refresh"), TERMINATE("terminate"), HISTORY_BACK_OR_FORWARD("history");

    private final String host;

    UrlCommand(String host) {
        this.host = host;
    }

    public static UrlCommand fromHost(String host) {
        for (UrlCommand command : values()) {
            if (command.host.equalsIgnoreCase(host)) return command;
        }
        return null;
    }
}
