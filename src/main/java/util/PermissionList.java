/*
 * Holds one shared permission array that asks only for notification posting.
 */
package util;

/**
 * Runtime permissions the LG ID sign-in asks for (request code 1000 of ActivityMyLgId).
 */
public final class PermissionList {
    public static final String[] PERMISSIONS = {"android.permission.POST_NOTIFICATIONS"};
}
