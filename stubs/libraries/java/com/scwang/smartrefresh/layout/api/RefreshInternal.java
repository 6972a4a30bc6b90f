// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshInternal), not the real library: a small working
// replacement written from the app's calls. What the layout needs of its header and footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    int PULL = 0;
    int RELEASE = 1;
    int WORKING = 2;
    int NO_MORE = 3;

    View getView();

    /** Shows one of the states above. */
    void onState(int state);
}
