// Stand-in for kongzue DialogV3 (com.kongzue.dialog.util.DialogSettings), not the real library: a small working
// replacement written from the app's calls. The replacement dialogs use appcompat's AlertDialog look whatever the
// style.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_IOS
    }

    public static STYLE style;
}
