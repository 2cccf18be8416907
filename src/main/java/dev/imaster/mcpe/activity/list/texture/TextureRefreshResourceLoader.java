/*
 * Loads grouped texture resources page by page and keeps the first page cached in the local
 * database. When the network check fails and page 1 or lower is asked for, the stored copy is
 * read. Otherwise, or if nothing is stored, the server is queried with the texture attribute id
 * from the app config. A non-empty result advances pageNum and sets hasNext. A first-page result
 * is written back to the database as JSON, whichever source it came from.
 */
package dev.imaster.mcpe.activity.list.texture;

import android.content.Context;

import com.google.gson.Gson;

import dev.imaster.mcpe.Api;
import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.activity.list.common.db.ListItemModel;
import dev.imaster.mcpe.activity.list.common.db.dao.ListItemDao;
import dev.imaster.mcpe.activity.list.common.model.AbsDataLoader;
import dev.imaster.mcpe.activity.list.common.model.IListItemDataModel;
import dev.imaster.mcpe.activity.list.common.model.impl.ListItemDataImpl;
import dev.imaster.mcpe.activity.list.common.serverapi.ListItemDataRequest;
import dev.imaster.mcpe.entity.MapRefreshResource;
import dev.imaster.mcpe.entity.MapRefreshResourceResponses;
import dev.imaster.mcpe.entity.config.ConfigManager;
import dev.imaster.mcpe.enums.McContributeTypeEnums;
import dev.imaster.mcpe.util.EntityUtil;
import dev.imaster.mcpe.util.NetToolUtil;

import java.util.List;

public class TextureRefreshResourceLoader extends AbsDataLoader<List<MapRefreshResource>> {

     Context mContext;
    private boolean hasNext;
    private boolean isShowAllData;
    private Gson gson ;
    private ListItemDao listItemDao ;
    private IListItemDataModel listItemDataModel;
    private int remainNum;
    
    public TextureRefreshResourceLoader(Context context, int pageNum, boolean isShowAllData) {
        super(context);
        mContext = context;
        this.pageNum = pageNum;
        this.isShowAllData = isShowAllData;
        gson = new Gson();
        listItemDataModel = new ListItemDataImpl();
        // The DAO is built from the application context, not from the context passed in.
        listItemDao = new ListItemDao(MyApplication.getmContext());
    }

       
    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    @Override
    public int getPageNum() {
        return pageNum;
    }

    @Override
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @Override
    public List<MapRefreshResource> loadInBackground() {
        try {

            MapRefreshResourceResponses list = null;
            // 网络不可用时从数据库缓存读取
            if (!NetToolUtil.checkEnable(mContext) && pageNum <= 1) {
                // Offline, the stored first page is used for the first page only. Otherwise, or if
                // nothing is stored, the network request is still attempted.
                list = listItemDao.getDataListFromDb(McContributeTypeEnums.Texture.getCode(), MapRefreshResourceResponses.class);
            }
            if (list == null) {
                // When the configured attribute id is "0" and not all data is shown, loading stops
                // before any request: hasNext becomes false and null is returned.
                String texture = String.valueOf(ConfigManager.getInstance(MyApplication.getmContext()).getConfig().getIdConfigConfig().getTextureAttributeId());
                if (("0").equals(texture) && !isShowAllData) {
                    hasNext = false;
                    return null;
                }
                
                // Unlike the filtered list loader, the condition carries only the attribute id,
                // page size, page number and show-all flag.
                String url = Api.buildUrl(McContributeTypeEnums.Texture.getCode(), "getMcResSortedGroupByVersion", new Api.Condition(texture, pageSize, pageNum, isShowAllData));
                
                ListItemDataRequest request = new ListItemDataRequest();
                
                request.setUrl(url);
                
                list = listItemDataModel.queryListDefaultData(request).execute().body();       
            }
            // The page number is normalised after the fetch, so it affects only caching and the
            // next page. For example, pageNum 0 sends the request with 0, is then treated as page
            // 1, caches the result and moves on to 2.
            pageNum = pageNum <= 0 ? 1 : pageNum;
            if (list != null) {
                EntityUtil.processMcVersions(list);
                // remainNum is taken from the response even when it holds no items.
                setRemainNum(list.getRemainNum());
                if (null != list.getAllData() && list.getAllData().size() > 0) {
                    // The whole response is stored under the texture code and replaces the earlier
                    // copy. This also rewrites a copy that was just read from the database.
                    if (pageNum == 1) {
                        String json = gson.toJson(list);
                        ListItemModel listItemModel = new ListItemModel();
                        listItemModel.setBaseTypeId(McContributeTypeEnums.Texture.getCode());
                        listItemModel.setContent(json);
                        listItemDao.addOrUpdate(listItemModel);
                        setPageNum(2);
                    } else {
                        setPageNum(pageNum + 1);
                    }
                    // Any non-empty page sets hasNext, with no size threshold, so paging ends only
                    // when a page comes back empty.
                    hasNext = true;
                    return list.getAllData();
                } else {
                    // An empty page ends paging. null is returned and pageNum stays as it was.
                    hasNext = false;
                }
            }
            return null;
        } catch(Exception e) {
            // Any failure is printed and null is returned. pageNum may already have been
            // normalised by then.
            e.printStackTrace();
        }


        return null;
    }

}
