package action;

import dialog.DialogBuilder;

public class DialogActions {
    /** Closes the dialog that DialogBuilder showed last. */
    public static void confirm() {
        if (DialogBuilder.lastShown != null) {
            DialogBuilder.lastShown.dismiss();
        }
    }
}
