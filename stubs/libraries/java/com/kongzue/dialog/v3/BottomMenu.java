// Stand-in for kongzue DialogV3 (com.kongzue.dialog.v3.BottomMenu), not the real library: a small working
// replacement written from the app's calls. Hands on to appcompat's AlertDialog: a list of the items (a tap closes
// it and reports the item's text and index) with a cancel button; setTitle sets the dialog's title.
package com.kongzue.dialog.v3;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.List;

public class BottomMenu extends BaseDialog {

    public static BottomMenu show(AppCompatActivity context, List<String> menuTextList,
                                  OnMenuItemClickListener onMenuItemClickListener) {
        BottomMenu bottomMenu = new BottomMenu();
        // The title is set after the dialog is shown: a placeholder title makes the dialog build its title view.
        bottomMenu.dialog = new AlertDialog.Builder(context)
                .setTitle(" ")
                .setItems(menuTextList.toArray(new String[0]),
                        (d, which) -> onMenuItemClickListener.onClick(menuTextList.get(which), which))
                .setNegativeButton("取消", null)
                .show();
        return bottomMenu;
    }

    public BottomMenu setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }
}
