// Stand-in for kongzue DialogV3 (com.kongzue.dialog.util.BaseDialog), not the real library: a small working
// replacement written from the app's calls. Holds the appcompat AlertDialog that shows it.
package com.kongzue.dialog.util;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseDialog {

    protected AlertDialog dialog;

    public void doDismiss() {
        dialog.dismiss();
    }
}
