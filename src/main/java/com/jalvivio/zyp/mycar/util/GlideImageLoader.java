/*
 * Supplies banner pages as rounded CustomRoundAngleImageView instances and fills them through
 * Glide. It also fetches a remote image as a Bitmap and reports either the bitmap or the failure
 * text to a ResultCallback.
 */
package com.jalvivio.zyp.mycar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.listener.ResultCallback;
import com.jalvivio.zyp.mycar.view.CustomRoundAngleImageView;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner loader. Both display methods pass the application context rather than the given one. They
 * differ only in the mipmap resource passed to error.
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * path is handed to Glide's load unchanged; if loading fails, tupianjiazaishibai is drawn into
     * the view instead.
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
                .error(R.mipmap.tupianjiazaishibai)
                .into(imageView);
    }

    public void displayImage1(Context context, Object path, ImageView imageView) {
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
     * The banner asks for one view per page here, before displayImage fills it; the view is built
     * from the given context.
     */
    @Override
    public ImageView createImageView(Context context) {
        CustomRoundAngleImageView imageView=new CustomRoundAngleImageView(context);
        return imageView;
    }

    //获取bitmap
    public void downpic(final Context context, String url, final ResultCallback downPicListener) {
        // Unlike the display methods, this uses the caller's context directly. On success the
        // bitmap goes to onBitmapReady; on failure the exception's text goes to onStringReady.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                downPicListener.onBitmapReady(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The base failure handling runs before the callback is told.
                super.onLoadFailed(e, errorDrawable);
                downPicListener.onStringReady(e.toString());
            }
        });
    }
}
