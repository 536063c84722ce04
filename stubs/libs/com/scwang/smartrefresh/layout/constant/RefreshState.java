// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.constant.RefreshState (the library is not
// served here): the states a SmartRefreshLayout reports through getState().
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    Refreshing,
    Loading
}
