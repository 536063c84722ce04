package com.jalvivio.zyp.mycar.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.adapter.ViewPagerAdapter;
import com.jalvivio.zyp.mycar.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：首次打开应用时由 WelcomeActivity 启动。最后一页的按钮清除 first_open 标记并进入首页。
 * The guide's art is missing: each page is a plain placeholder of one colour.
 */
public class WelcomeGuideActivity extends AppCompatActivity {

    private static final int[] GUIDE_COLORS = {0xFF90CAF9, 0xFFA5D6A7};

    private ViewPager vp_guide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);
        vp_guide = findViewById(R.id.vp_guide);

        List<View> pages = new ArrayList<>();
        for (int i = 0; i < GUIDE_COLORS.length; i++) {
            View page = View.inflate(this, R.layout.welcome_guide_page, null);
            page.setBackgroundColor(GUIDE_COLORS[i]);
            // Only the last page has the start button.
            if (i == GUIDE_COLORS.length - 1) {
                View start = page.findViewById(R.id.btn_guideStart);
                start.setVisibility(View.VISIBLE);
                start.setOnClickListener(v -> startHome());
            }
            pages.add(page);
        }
        vp_guide.setAdapter(new ViewPagerAdapter(pages));
    }

    /**
     * Clears the flag WelcomeActivity reads, so later launches show the splash instead of this guide.
     */
    private void startHome() {
        SharedPreferencesUtil.putBoolean(this, SharedPreferencesUtil.FIRST_OPEN, false);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
