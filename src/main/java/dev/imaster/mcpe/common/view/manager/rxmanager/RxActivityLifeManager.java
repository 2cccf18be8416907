/*
 * onEvent pushes each Activity lifecycle event into a BehaviorSubject, and bindUntilEvent returns
 * an RxLifecycle transformer that ends a stream once the chosen event arrives.
 */
package dev.imaster.mcpe.common.view.manager.rxmanager;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.subjects.BehaviorSubject;

/**
 * 按 Activity 生命周期结束订阅: Activity 在各回调中调用 onEvent.
 */
public class RxActivityLifeManager {

    /**
     * A BehaviorSubject hands its latest event to each new subscriber, so if the last event
     * already matches, a newly bound stream ends at once.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public void onEvent(ActivityEvent event) {
        lifecycleSubject.onNext(event);
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }
}
