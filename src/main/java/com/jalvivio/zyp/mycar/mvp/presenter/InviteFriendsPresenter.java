/*
 * Presenter that attaches an InviteFriendsView and can fetch the FileCache singleton through
 * checkACache. It sends no requests and never reads the cache once created.
 */
package com.jalvivio.zyp.mycar.mvp.presenter;

import com.jalvivio.zyp.mycar.app.App;
import com.jalvivio.zyp.mycar.mvp.BasePresenter;
import com.jalvivio.zyp.mycar.mvp.view.InviteFriendsView;
import com.jalvivio.zyp.mycar.retrofit.FileCache;

public class InviteFriendsPresenter  extends BasePresenter<InviteFriendsView> {
    private FileCache mCache;
    public InviteFriendsPresenter(InviteFriendsView view) {
        attachView(view);
    }

    public void checkACache() {
        // The singleton is looked up only while mCache is still null.
        if (mCache == null) {
            mCache = FileCache.getInstance(App.getInstance().getApplicationContext());
        }
    }
}
