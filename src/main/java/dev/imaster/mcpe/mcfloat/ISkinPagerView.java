/*
 * View contract for the skin pager: set up, show loading or a network error, or show fetched
 * resources.
 */
package dev.imaster.mcpe.mcfloat;

import dev.imaster.mcpe.persistence.model.McResources;

import java.util.List;

public interface ISkinPagerView {

    void initView();

    void showLoading();

    void showNetError();

    void showGoodsList(List<McResources> goodsList);
}
