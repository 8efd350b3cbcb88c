// Stand-in for NotificationCompat.BigTextStyle, which the code fills under this renamed name.
package notification;

public class ExpandedTextStyle {
    public CharSequence bigText;
}
