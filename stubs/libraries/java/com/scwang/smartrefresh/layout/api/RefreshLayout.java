// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), not the real library: a small working
// replacement written from the app's calls. The type the listeners and creators receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
