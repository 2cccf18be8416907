/*
 * Adds the hosting FragmentActivity and an RxFragmentLifeManager to the shared view callbacks for
 * fragment screens.
 */
package dev.imaster.mcpe.common.view.base;

import android.support.v4.app.FragmentActivity;

import dev.imaster.mcpe.common.view.manager.rxmanager.RxFragmentLifeManager;

/**
 * View 的基类 接口
 */
public interface IBaseFragmentView extends IBaseView {

    FragmentActivity getActivity();

    RxFragmentLifeManager getRxFragmentLifeManager();
}
