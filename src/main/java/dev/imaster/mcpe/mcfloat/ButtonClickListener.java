/*
 * Routes clicks from the floating panel's buttons to the owning view by view id. Both add buttons
 * share one add action. The search confirm copies the edit text into the owner's shared search
 * string before searching, and cancel clears the search flag before leaving search mode. Any other
 * id is ignored.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

import dev.imaster.mcpe.R;

class ButtonClickListener implements View.OnClickListener {

    private final FloatMainRemoteView owner;
    ButtonClickListener(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bio_add_btn:
            case R.id.goods_add_btn:
                owner.doAddClick();
                break;
            case R.id.bio_del_btn:
                owner.doDelCreature();
                break;
            case R.id.sel_bagall_btn:
                owner.doChangeMyBag();
                break;
            case R.id.del_bagitem_btn:
                owner.doDelBagItem();
                break;
            case R.id.goods_collect_btn:
                owner.doCollectItem();
                break;
            case R.id.search_switch_item:
                owner.enterSearch();
                break;
            case R.id.item_search_layout:
                owner.search_str = owner.search_etxt.getText().toString();
                if (owner.search_str != null) {
                    owner.doSearch(owner.search_str);
                }
                break;
            case R.id.search_cancel_btn:
                // Clearing the flag first means the owner is already out of search state when
                // exitSearch runs.
                owner.inSearchStatus = false;
                owner.exitSearch();
                break;
            default:
                break;
        }
    }
}
