/*
 * Banner loader for user images: each page is a rounded image view, and each image is loaded
 * through Glide with a fallback icon.
 */
package com.jalvivio.zyp.mycar.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.view.CustomRoundAngleImageView;
import com.youth.banner.loader.ImageLoader;

/**
 * Same as GlideImageLoader.displayImage, except my_touxiang_icon is passed to error. Pages are also
 * CustomRoundAngleImageView instances.
 */
public class GlideUserIcoImageLoader extends ImageLoader {

    /**
     * path is passed to load unchanged, so it must be a model Glide can load; my_touxiang_icon
     * replaces a failed image.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
                        /**
                         注意：
                         1.图片加载器由自己选择，这里不限制，只是提供几种使用方法
                         2.返回的图片路径为Object类型，由于不能确定你到底使用的那种图片加载器，
                         传输的到的是什么格式，那么这种就使用Object接收和返回，你只需要强转成你传输的类型就行，
                         切记不要胡乱强转！
                         */
        Glide.with(context.getApplicationContext())
                .load(path)
                .error(R.mipmap.my_touxiang_icon)
                .into(imageView);
    }

    /**
     * Called by the banner to build each page view before displayImage fills it.
     */
    @Override
    public ImageView createImageView(Context context) {
        CustomRoundAngleImageView imageView=new CustomRoundAngleImageView(context);
        return imageView;
    }
}
