/*
 * Each onNext goes to onSuccess. An error goes to onFailure and then onFinish, and completion goes
 * to onFinish alone, so onFinish marks the end of the stream in either case.
 */
package com.jalvivio.zyp.mycar.retrofit;

import io.reactivex.observers.DisposableObserver;

/**
 * 网络请求回调：结果交给 onSuccess，出错交给 onFailure，结束时调用 onFinish
 */
public abstract class ResponseCallback<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(T model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        // getMessage() can be null, so onFailure may receive null.
        onFailure(e.getMessage());
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
