/*
 * Both fields are set once in the constructor and have no setters; the ImageView is held by
 * reference, so a Song keeps that view reachable.
 */
package com.jalvivio.zyp.mycar.mvp.mvpbean;

import android.widget.ImageView;

/**
 * 语音评论：音频地址与播放按钮
 */
public class Song {

    private String url;
    private ImageView imageView;

    public Song(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
