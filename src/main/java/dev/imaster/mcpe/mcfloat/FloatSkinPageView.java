/*
 * A grid page of shop skins for the floating window. It plugs FloatSkinPagePresenter into the
 * SkinPageView base through createPresenter. When the presenter delivers resources, the page's
 * contents are replaced with an inflated grid backed by FloatSkinGoodsAdapter.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.model.McResources;

import java.util.List;

public class FloatSkinPageView extends SkinPageView {

    public FloatSkinPageView(Context context) {
        super(context);
    }

    public FloatSkinPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatSkinPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected ISkinPagePresenter createPresenter() {
        return new FloatSkinPagePresenter(this);
    }


    @Override
    public void showGoodsList(List<McResources> resources) {
        // Clearing children first keeps repeated deliveries from stacking layouts, because
        // inflating with this as the root attaches to this view.
        removeAllViews();
        // With a non-null root, inflate returns the root itself, so the background below is set on
        // this page view.
        View view = inflate(getContext(), R.layout.float_shop_skin_page_layout, this);
        view.setBackgroundResource(R.drawable.bg);
        GridView gridView = (GridView) view.findViewById(R.id.goods);
        // Replaces any earlier adapter held in the inherited field.
        adapter = new FloatSkinGoodsAdapter(getContext(), resources);
        gridView.setAdapter(adapter);
    }


}
