// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshFooter (the library is not served
// here): the view a RefreshLayout shows at the bottom of its content while it loads more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Background colour first, then the text colour. */
    void setPrimaryColors(int... colors);
}
