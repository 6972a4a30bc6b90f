// Stand-in for kongzue DialogV3 (com.kongzue.dialog.interfaces.OnMenuItemClickListener), not the real library: a
// small working replacement written from the app's calls.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
