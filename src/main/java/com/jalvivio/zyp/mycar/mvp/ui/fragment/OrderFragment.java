/*
 * Shows the fragment_finance layout and starts animation_one on the two corner images as soon as
 * the view is created.
 */
package com.jalvivio.zyp.mycar.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jalvivio.zyp.mycar.R;

public class OrderFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_finance, container, false);

            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_one);
            ImageView iv3=rootView.findViewById(R.id.animation_top_right);
            iv3.startAnimation(animation);
            // A second Animation is loaded instead of reusing the first, so each ImageView runs
            // its own instance with its own timing state.
            Animation animation_one = AnimationUtils.loadAnimation(getActivity(), R.anim.animation_one);
            ImageView iv_one=rootView.findViewById(R.id.animation_top_left);
            iv_one.startAnimation(animation_one);
    return  rootView;

        }
    }
