/*
 * Loads network images into ImageViews with Glide, and builds a list of sample image URLs on the
 * app's server. Both loaders hand Glide the application context instead of the caller's, so the
 * request follows the application's lifecycle, not the screen's.
 */
package com.jalvivio.zyp.mycar.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.retrofit.RetrofitClient;

import java.util.ArrayList;

/**
 * 网络图片加载（Glide），以及列表演示用的图片地址
 */
public class ImgDataUtil {

    /**
     * 加载网络图片，失败时显示“图片加载失败”图
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(url)
                .error(R.mipmap.tupianjiazaishibai)
                .into(imageView);
    }

    /**
     * 福利页顶部背景图：铺满裁剪，失败时保持空白背景
     */
    public static void loadImageToWelfareBg(Context context, String url, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(url)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 一页演示图片地址（服务器 img/ 下的图片），每次调用返回新的列表
     */
    public static ArrayList<String> getImgDatas() {
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // i runs from 1 to 10, so the list holds ten URLs, "img/sample-1.png" through
            // "img/sample-10.png", each prefixed by RetrofitClient.getBaseUrl().
            imgs.add(RetrofitClient.getBaseUrl() + "img/sample-" + i + ".png");
        }
        return imgs;
    }
}
