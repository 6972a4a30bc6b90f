// Stand-in for hongyangAndroid's flowlayout (com.zhy.view.flowlayout.TagFlowLayout), not the real library: a small
// working replacement written from the app's calls. setAdapter replaces the children with the adapter's views
// (inflated without a parent), each with a 5dp margin all round.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            addView(adapter.getView(this, i, adapter.getItem(i)), lp);
        }
    }
}
