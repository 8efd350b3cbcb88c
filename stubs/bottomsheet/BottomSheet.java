// Stand-in for Material's BottomSheetDialog, which the code cancels under this renamed name: a
// plain dialog.
package bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class BottomSheet extends Dialog {
    public BottomSheet(Context context) {
        super(context);
    }
}
