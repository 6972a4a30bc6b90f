// Stand-in for kongzue DialogV3 (com.kongzue.dialog.interfaces.OnDialogButtonClickListener), not the real library:
// a small working replacement written from the app's calls.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** Returns true to keep the dialog open, false to close it. */
    boolean onClick(BaseDialog baseDialog, View v);
}
