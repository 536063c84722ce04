/*
 * Callbacks for a feedback screen: toSaveHelp receives the reply to a submission and toastShow
 * displays a message.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.mvp.BaseView;
import com.jalvivio.zyp.mycar.mvp.mvpbean.Publicbean;

/**
 * for feedback
 */
public interface FeedbackView extends BaseView {
    void toSaveHelp(Publicbean publicbean);
    void toastShow(String msg);
}
