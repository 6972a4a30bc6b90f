// Stand-in for hongyangAndroid's flowlayout (com.zhy.view.flowlayout.TagAdapter), not the real library: a small
// working replacement written from the app's calls. Keeps the caller's list.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
