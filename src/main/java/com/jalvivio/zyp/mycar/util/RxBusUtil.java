/*
 * Subscribes to MyLocationInfo events on the shared RxBus and logs each one twice, first as
 * received and then after the cast. Each call adds another subscription, and the returned
 * Disposable is not kept.
 */
package com.jalvivio.zyp.mycar.util;

import com.jalvivio.zyp.mycar.mvp.mvpbean.MyLocationInfo;
import com.jalvivio.zyp.mycar.retrofit.RxBus;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * RxBus 结合Rxjava 共用
 */

public class RxBusUtil {

    public static void operateMyLocationInfoBus(){
        RxBus.getInstance().observe(MyLocationInfo.class)
                .map(new Function<Object, MyLocationInfo>() {

                    @Override

                    public MyLocationInfo apply(Object locInfo) throws Exception {
                        LogUtils.e("MyLocationInfo>>"+locInfo);
                        // The cast assumes the stream carries MyLocationInfo objects; under RxJava
                        // rules a ClassCastException here would end this subscription.
                        return (MyLocationInfo) locInfo;
                    }
                })
                .subscribe(new Consumer<MyLocationInfo>() {
                    @Override

                    public void accept(MyLocationInfo info) throws Exception {
                                   LogUtils.e("MyLocationInfo>>"+info.toString());
                    }
                });
    }
}
