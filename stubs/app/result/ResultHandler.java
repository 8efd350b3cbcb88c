// Stand-in for the Facebook SDK's LoginClient, which EventSendCallback kind 6 calls under this
// renamed name. Skeleton of library internals the app's jobs never run.
package app.result;

public class ResultHandler {
    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }
}
