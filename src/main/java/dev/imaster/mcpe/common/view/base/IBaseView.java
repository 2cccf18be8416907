/*
 * Callbacks a screen implements to report errors, network failure or empty data, and to show or
 * hide loading.
 */
package dev.imaster.mcpe.common.view.base;

/**
 * View 的基类 接口
 */
public interface IBaseView {


    void showError(String msg);

    void showException(String error);

    void showNetError();

    void showNoData(String msg);


    void showLoading(String message);

    void hideLoading();

}
