// Stand-in for kongzue DialogV3 (com.kongzue.dialog.v3.BottomMenu), not the real library: a small working
// replacement written from the app's calls. Hands on to appcompat's AlertDialog: a list of the items (a tap closes
// it and reports the item's text and index) with a cancel button; setTitle fills a title line above the list.
package com.kongzue.dialog.v3;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

import java.util.List;

public class BottomMenu extends BaseDialog {

    private TextView titleView;

    public static BottomMenu show(AppCompatActivity context, List<String> menuTextList,
                                  OnMenuItemClickListener onMenuItemClickListener) {
        BottomMenu bottomMenu = new BottomMenu();
        // The title is set after the dialog is shown, so the dialog gets its own title view from the start.
        bottomMenu.titleView = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        bottomMenu.titleView.setPadding(padding, padding, padding, padding);
        bottomMenu.titleView.setTextSize(18);
        bottomMenu.titleView.setVisibility(View.GONE);
        bottomMenu.dialog = new AlertDialog.Builder(context)
                .setCustomTitle(bottomMenu.titleView)
                .setItems(menuTextList.toArray(new String[0]),
                        (d, which) -> onMenuItemClickListener.onClick(menuTextList.get(which), which))
                .setNegativeButton("取消", null)
                .show();
        return bottomMenu;
    }

    public BottomMenu setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }
}
