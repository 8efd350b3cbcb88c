// Stand-in for the message a push message sheet shows (sheet.SheetFragment), named so by the code.
package sheet;

public class PushMessage {
    public final String title;
    public final String body;

    public PushMessage(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
