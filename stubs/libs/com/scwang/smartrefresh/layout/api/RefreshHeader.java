// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshHeader (the library is not served
// here): a header a RefreshLayout can be given.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Background colour first, then the text colour. */
    void setPrimaryColors(int... colors);
}
