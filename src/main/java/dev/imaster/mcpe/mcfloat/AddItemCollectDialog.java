/*
 * Takes the item from its constructor and two setters, then createDialog builds, wires, shows and
 * returns the dialog in one step. ext1 is read twice: once for the label while building, and again
 * when Save is pressed. It must therefore be set before createDialog for the label to match what
 * is saved. getItemCollect stays null until Save gets past the empty check.
 */
package dev.imaster.mcpe.mcfloat;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.persistence.ItemCollectDao;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.archive.material.Material;
import dev.imaster.pesdk.mcfloat.func.DtEnchant;

/**
 * Dialog that saves an enchanted item to the favourites. It shows the enchantments (their readable
 * names) and lets the player rename the item; Save stores an ItemCollect with the item, its damage
 * and the enchantments given to setExt1 ("id,level,id,level"), then hands the Save button to the
 * listener given to setEntity so the owner reloads its favourites.
 */
public class AddItemCollectDialog {
    private Context mContext;
    private Material material;
    private String enchantText;
    private String ext1;
    private View.OnClickListener listener;
    private Dialog dialog;
    private ItemCollect itemCollect;

    public AddItemCollectDialog(Context context, Material material, String enchantText) {
        this.mContext = context;
        this.material = material;
        this.enchantText = enchantText;
    }

    /** The chosen enchantments as "id,level,id,level", saved as the favourite's Ext1. */
    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setEntity(View.OnClickListener listener) {
        this.listener = listener;
    }

    public ItemCollect getItemCollect() {
        return itemCollect;
    }

    public Dialog createDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mcfloat_add_collect_dialog, null);
        final EditText nameEd = (EditText) view.findViewById(R.id.collect_name_ed);
        TextView enchantTxt = (TextView) view.findViewById(R.id.collect_enchant_txt);
        nameEd.setText(material.getName());
        // Without ext1, the label falls back to the enchantText passed to the constructor.
        enchantTxt.setText(TextUtils.isEmpty(ext1) ? enchantText : DtEnchant.getEnchantItemName(ext1));

        dialog = new Dialog(mContext);
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        view.findViewById(R.id.collect_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.collect_save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without ext1 nothing is saved: a toast asks for an enchanted item and the dialog
                // stays open.
                if (TextUtils.isEmpty(ext1)) {
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_enchant_collect_item));
                    return;
                }
                String name = nameEd.getText().toString().trim();
                itemCollect = new ItemCollect();
                itemCollect.setItemId(material.getId());
                itemCollect.setDamage(material.getDamage());
                // The text is trimmed first, so a blank or whitespace-only entry falls back to the
                // material's name.
                itemCollect.setName(TextUtils.isEmpty(name) ? material.getName() : name);
                itemCollect.setExt1(ext1);
                itemCollect.setCreateTime(System.currentTimeMillis());
                // The row is written before dismiss and before the listener runs, so an owner that
                // reloads in the listener already finds it.
                new ItemCollectDao(mContext).save(itemCollect);
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_enchant_collect_success));
                dialog.dismiss();
                if (listener != null) {
                    // The listener gets the Save button view, not the dialog or the saved item;
                    // getItemCollect returns the item.
                    listener.onClick(v);
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
