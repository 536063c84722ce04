/*
 * Offers one shared event bus for the whole process. post pushes any object into a
 * PublishProcessor, and observe returns a Flowable filtered to one class. Subscribers only get
 * events posted after they subscribe.
 */
package com.jalvivio.zyp.mycar.retrofit;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;

public class RxBus {

    /**
     * 观察者/被观察者
     */
    private final FlowableProcessor<Object> processor;

    /**
     * 存储已订阅的事件类名
     */
    private static ArrayList<String> classNames = new ArrayList<>();

    /**
     * A holder class gives lazy, thread-safe creation of the single instance on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static final RxBus instance = new RxBus();
    }

    private RxBus() {
        // toSerialized lets post be called from several threads while keeping onNext calls ordered
        // and non-overlapping.
        processor = PublishProcessor.create().toSerialized();
    }

    /**
     * 获取单例
     */
    public static RxBus getInstance() {
       return SingletonHolder.instance;
    }

    /**
     * 发送
     */
    public void post(Object o) {
        processor.onNext(o);
    }

    /**
     * 接收
     */
    public <T> Flowable<T> observe(Class<T> eventType) {
        // Each event class name is kept once in the static list, which only grows.
        if (!classNames.contains(eventType.toString())) {
            classNames.add(eventType.toString());
        }
        return processor.ofType(eventType);
    }
}
