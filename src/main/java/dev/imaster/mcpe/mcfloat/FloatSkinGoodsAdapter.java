/*
 * Adapter that binds a list of McResources skins into shop grid cells. Each cell shows the skin
 * title, a price label from setPrice, and a button whose label and action follow
 * FloatSkinHelper.isOwned. applySkin applies the skin from the local zip when it exists. Otherwise
 * it starts a download, unless one for the same address is already running, and applies the file
 * once it arrives. getSkinPath supplies the one path used both for the existence check and as the
 * download target.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.model.McResources;

import java.io.File;
import java.util.List;

/**
 * Grid of float-window skins. An owned skin is downloaded once and applied to the float window;
 * any other goes to the sign-in or unlock dialog.
 */
public class FloatSkinGoodsAdapter extends BaseAdapter {

    private Context mContext;
    private List<McResources> mResources;

    public FloatSkinGoodsAdapter(Context context, List<McResources> resources) {
        mContext = context;
        mResources = resources;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return mResources == null ? 0 : mResources.size();
    }

    @Override
    public McResources getItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return position >= 0 && position < getCount() ? mResources.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused. Text and listener are set again on every bind, so nothing
        // from an earlier position stays attached.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.float_shop_goods_item, parent, false);
        }
        final McResources resources = getItem(position);
        ((TextView) convertView.findViewById(R.id.goods_title)).setText(resources.getTitle());
        setPrice((TextView) convertView.findViewById(R.id.goods_price), resources);
        Button button = (Button) convertView.findViewById(R.id.goods_btn);
        // Ownership is checked here for the label and again on click, so a sign-in between the two
        // still leads to the right action.
        button.setText(FloatSkinHelper.isOwned(resources) ? R.string.float_skin_use : R.string.float_skin_unlock);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order of cases: an owned skin is applied, a signed-out user gets the sign-in
                // dialog, and a signed-in user gets the unlock dialog.
                if (FloatSkinHelper.isOwned(resources)) {
                    applySkin(resources);
                } else if (!FloatSkinHelper.isLogin()) {
                    FloatShopDialogCreator.createLoginDialog(v.getContext());
                } else {
                    FloatShopDialogCreator.createUnlockDialog(v.getContext(), resources);
                }
            }
        });
        return convertView;
    }

    static void setPrice(TextView priceView, McResources resources) {
        // Label order: default or owned-at-zero-price shows owned, then club-only, then the
        // formatted price. For example, a pay money of 30 fills float_skin_price with 30.
        if (FloatSkinHelper.isDefaultSkin(resources) || FloatSkinHelper.isSkinPay(resources)) {
            priceView.setText(R.string.owned_text);
        } else if (FloatPayHelper.isClubOnly(resources)) {
            priceView.setText(R.string.club_vip_only_text);
        } else {
            priceView.setText(priceView.getContext().getString(R.string.float_skin_price, resources.getPayMoney()));
        }
    }

    /**
     * For example, id 42 maps to <external storage>/mcpemaster/float_skin/42.zip.
     */
    static String getSkinPath(McResources resources) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "mcpemaster/float_skin" + File.separator + resources.getId() + ".zip").getAbsolutePath();
    }

    void applySkin(McResources resources) {
        final String skinPath = getSkinPath(resources);
        // A zip already on disk is applied at once, with no network call.
        if (new File(skinPath).isFile()) {
            FloatSkinManager.getInstance().setFloatSkin(skinPath, false);
            return;
        }
        // If this address is already downloading, a second tap does nothing, which avoids two
        // downloads writing the same file.
        if (FloatSkinManager.getInstance().isSkinDownloading(resources.getAddress())) {
            return;
        }
        FloatSkinDownloadService service = FloatSkinDownloadService.create();
        service.setProgressListener(new FloatSkinDownloadService.DownloadProgressListener() {
            @Override
            public void onStart(String path) {
            }

            @Override
            public void onProgress(String path, int progress) {
            }

            @Override
            public void onFinish(String path) {
                // The skin is applied only if the file now exists, so a download that ends without
                // a file changes nothing.
                if (new File(skinPath).isFile()) {
                    FloatSkinManager.getInstance().setFloatSkin(skinPath, false);
                }
            }
        });
        // The listener is attached before the download starts, so the finish callback is not
        // missed.
        service.startDownload(resources.getAddress(), skinPath);
    }
}
