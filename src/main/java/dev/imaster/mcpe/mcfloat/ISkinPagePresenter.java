/*
 * Presenter contract for the skin page, which has a single call to load its data.
 */
package dev.imaster.mcpe.mcfloat;

public interface ISkinPagePresenter {

    void loadData();
}
