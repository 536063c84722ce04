/*
 * Shows a static page: onCreateView inflates fragment_educational_admin without attaching it to
 * the container and keeps the root in rootView.
 */
package com.jalvivio.zyp.mycar.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivio.zyp.mycar.R;

public class NearFragment extends Fragment {

    protected View rootView;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_educational_admin, container, false);
        
         return rootView;
    }
}
