/*
 * Callbacks for fragment navigation; changeFragment and addFirstFragment each take a title string.
 */
package dev.imaster.mcpe.common.view.base;

import android.support.v4.app.Fragment;

public interface IFragmentCallBack {

    void firstFragment();

    void changeFragment(String title);

    void addFirstFragment(Fragment fragment, String title);

}
