/*
 * Callbacks for an implementing screen: a message string to show, or a CommentDataListBean to
 * display.
 */
package com.jalvivio.zyp.mycar.mvp.view;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.CommentDataListBean;

public interface CommentListView extends BaseView {
    void toastShow(String result);
    void toCommentDataListData(CommentDataListBean commentDataListBean);
}
