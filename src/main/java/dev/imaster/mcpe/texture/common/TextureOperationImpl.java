/*
 * Holds the enabled texture packs in two in-memory lists, plain and related, loaded once at
 * construction from a JSON array kept in preferences. enableTexture and disableAllTexture change
 * the lists and then call apply, which writes both lists back as one array. hasTextureUsing reads
 * the stored preference, while isTextureUsing and getUsingTexturesName look only at the plain
 * list. The unzip methods do nothing here.
 */
package dev.imaster.mcpe.texture.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import dev.imaster.mcpe.activity.list.texture.TextureImportTask;
import dev.imaster.mcpe.persistence.model.McResources;
import dev.imaster.mcpe.pref.PrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextureOperationImpl implements TextureOperation {

    private Context mContext;


    private List<TexturePackDesc> texturePacks;
    private List<TexturePackDesc> relTeturePacks;
    /**
     * Rebuilt by each apply and null until the first one.
     */
    protected List<TexturePackDesc> all;

    public TextureOperationImpl(Context context) {
        this.mContext=context;
        this.init();
    }

    private void init() {
        texturePacks = new CopyOnWriteArrayList<TexturePackDesc>();
        relTeturePacks = new CopyOnWriteArrayList<TexturePackDesc>();

        String tmpTt = PrefUtil.getAllEnabledTexture(mContext);
        // An empty preference becomes "[]", so parsing yields zero packs.
        if(TextUtils.isEmpty(tmpTt)){
            tmpTt = (new JsonArray()).toString();
        }
        // On a JSON error, such as an entry without "t" or "p", the loop stops: packs read before
        // it stay loaded and the rest are dropped.
        try {
            JSONArray jsa = new JSONArray(tmpTt);
            for (int i = 0 ;i < jsa.length() ;++i){
                JSONObject jso = jsa.getJSONObject(i);
                boolean isRelatedTexture=false;
                // Entries without the flag are loaded as plain packs.
                if(jso.has("isRelatedTexture")&&jso.getBoolean("isRelatedTexture")){
                    isRelatedTexture=true;
                }
                TexturePackDesc t =  new TexturePackDesc( jso.getString("t") , jso.getString("p") ,isRelatedTexture);
                if(isRelatedTexture) {
                    relTeturePacks.add(t);
                } else {
                    texturePacks.add(t);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasTextureUsing(){
        // An emptied list is stored as "[]", which holds no pack.
        return !TextUtils.isEmpty(PrefUtil.getAllEnabledTexture(mContext)) && !"[]".equals(PrefUtil.getAllEnabledTexture(mContext));
    }

    @Override
    public boolean isTextureUsing(String textureFilePath) {
        for (TexturePackDesc t : texturePacks) {
            // Exact string match, so the caller must pass the path in the same form it was stored
            // in.
            if(t.p.equals(textureFilePath)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void enableTexture(String textureFilePath, boolean apply, boolean related) {
        if(!apply) {
            TexturePackDesc t = null;

            // Only the first matching entry is removed. If nothing matches, the lists stay the
            // same, but apply still rewrites the preference.
            if(related) {
                for (TexturePackDesc c : relTeturePacks) {
                    if(c.p.equals(textureFilePath)) {
                        t = c;
                        break;
                    }
                }

                if(t!=null) {
                    relTeturePacks.remove(t);
                }
            } else {
                for (TexturePackDesc c : texturePacks) {
                    if(c.p.equals(textureFilePath)) {
                        t = c;
                        break;
                    }
                }

                if(t!=null) {
                    texturePacks.remove(t);
                }

            }

        } else {
            // Every newly enabled pack is stored with type "zip".
            TexturePackDesc t = new TexturePackDesc("zip", textureFilePath,related) ;
            if(related) {
                // Related packs are added with no duplicate check, so the same path can appear
                // twice.
                relTeturePacks.add(t);
            } else {
                if(!isTextureUsing(textureFilePath)) {
                    texturePacks.add(t);
                }
                // Starts at size-2 and removes from index 0 while the counter is above zero, so
                // the oldest packs go and the two newest plain packs remain. Example: size 4 gives
                // c=2 then 1, which removes two and leaves two. Size 2 removes nothing.
                int maxcount= 1;
                for(int c=texturePacks.size()-(maxcount+1);c>0;c--)
                    texturePacks.remove(0);
            }
        }

        apply();

    }

    @Override
    public void enableTexture(String textureFilePath, boolean apply) {
        enableTexture(textureFilePath, apply,false);
    }

    @Override
    public void disableAllTexture() {
        relTeturePacks.clear();
        texturePacks.clear();
        apply();

    }

    @Override
    public List<String> getUsingTexturesName() {
        List<String> list = new ArrayList<String>();
        for(TexturePackDesc t : texturePacks){

            // Keeps the text after the last slash and drops every ".zip". Example:
            // "/x/texture/abc.zip" gives "abc". With no slash, lastIndexOf gives -1, so the whole
            // string is kept.
            String tn = t.p.substring(t.p.lastIndexOf("/")+1).replace(".zip", "");
            list.add(tn);
        }
        return list;
    }

    @Override
    public File getTextureStoreDir() {
        // The mkdirs result is not checked, so the returned directory may still not exist.
        File file = new File(Environment.getExternalStorageDirectory(),"mcpemaster/texture");

        if(!file.exists()){
            file.mkdirs();
        }

        return file;
    }

    @Override
    public String getDownloadFileName(McResources resource) {
        // An id of 42 gives "42.zip". A null resource or null id gives null.
        return  resource!=null && resource.getId()!=null ?  resource.getId()+".zip" : null ;
    }

    @Override
    public void unZipTextures(String textureId) {
    }

    @Override
    public void unZipTextures(String textureId, TextureImportTask dialog) {

    }

    /**
     * Plain packs are written first and related packs after. init splits them again by
     * isRelatedTexture, so the order does not affect reloading.
     */
    protected void apply() {
        all = new ArrayList<TexturePackDesc>(relTeturePacks.size() + texturePacks.size());
        all.addAll(texturePacks);
        all.addAll(relTeturePacks);

        Gson gson = new Gson();
        PrefUtil.setAllEnabledTexture(mContext, gson.toJson(all));
    }

    /**
     * Gson serialises these public fields under the names t, p and isRelatedTexture, which are the
     * keys init reads back.
     */
    public class TexturePackDesc {
        public String t;
        public String p;
        public boolean isRelatedTexture;

        public TexturePackDesc(String t, String p,boolean isRelatedTexture) {
            super();
            this.p = p;
            this.t = t;
            this.isRelatedTexture = isRelatedTexture;
        }
    }

}
