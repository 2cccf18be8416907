/*
 * Adds access to an activity's RxActivityLifeManager to the shared view callbacks.
 */
package dev.imaster.mcpe.common.view.base;

import dev.imaster.mcpe.common.view.manager.rxmanager.RxActivityLifeManager;

/**
 * View 的基类 接口
 */
public interface IBaseActivityView extends IBaseView {

    RxActivityLifeManager getRxActivityLifeManager();
}
