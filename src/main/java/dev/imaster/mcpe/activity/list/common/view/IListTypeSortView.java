/*
 * View callbacks for the type/attribute filter list: success receives the whole response bean,
 * while failure receives only an int error code.
 */
package dev.imaster.mcpe.activity.list.common.view;

import dev.imaster.mcpe.activity.list.common.bean.ListTypeSortBean;
import dev.imaster.mcpe.common.view.base.IBaseActivityView;

/**
 * 资源类型/属性筛选列表的 View
 */
public interface IListTypeSortView extends IBaseActivityView {

    void onListTypeSortSuccess(ListTypeSortBean listTypeSortBean);

    void onListTypeSortFail(int errorCode);
}
