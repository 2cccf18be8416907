/*
 * onEvent pushes each Fragment lifecycle event into a BehaviorSubject, and bindUntilEvent returns
 * an RxLifecycle transformer that ends a stream once the chosen event arrives.
 */
package dev.imaster.mcpe.common.view.manager.rxmanager;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.subjects.BehaviorSubject;

/**
 * 按 Fragment 生命周期结束订阅: Fragment 在各回调中调用 onEvent.
 */
public class RxFragmentLifeManager {

    /**
     * A BehaviorSubject hands its latest event to each new subscriber, so if the last event
     * already matches, a newly bound stream ends at once.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public void onEvent(FragmentEvent event) {
        lifecycleSubject.onNext(event);
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }
}
