package dev.imaster.mcpe.common.presenter;

/**
 * Presenter 的基类, V 为其对应的 View 接口
 */
public abstract class AbsBasePresenter<V> {
}
