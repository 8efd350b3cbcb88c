// Stand-in for NotificationCompat.BigPictureStyle, which the code fills under this renamed name.
package notification;

import android.graphics.Bitmap;

public class ExpandedPictureStyle {
    public Bitmap picture;
    public CharSequence contentTitle;
    public CharSequence summaryText;
    public boolean summaryTextSet;

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }
}
