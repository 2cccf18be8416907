/*
 * Loads one page of texture resources from the server for a list screen, filtered by type, search
 * text, sort and date. loadInBackground() builds a request URL from these fields and runs the
 * request on the loader's background thread. It then updates pageNum, hasNext and remainNum, so
 * the caller can read them and load again for the next page. pageNum and pageSize are inherited
 * from AbsDataLoader.
 */
package dev.imaster.mcpe.activity.list.texture;

import android.content.Context;

import dev.imaster.mcpe.Api;
import dev.imaster.mcpe.activity.list.common.model.AbsDataLoader;
import dev.imaster.mcpe.activity.list.common.model.IListItemDataModel;
import dev.imaster.mcpe.activity.list.common.model.impl.ListItemDataImpl;
import dev.imaster.mcpe.activity.list.common.serverapi.ListItemDataRequest;
import dev.imaster.mcpe.entity.MapResourceListItemResponse;
import dev.imaster.mcpe.entity.ResourceDetailEntity;
import dev.imaster.mcpe.enums.McContributeTypeEnums;
import dev.imaster.mcpe.util.EntityUtil;

import java.util.List;

public class TextureListResourceLoader extends AbsDataLoader<List<ResourceDetailEntity>> {

    private Context mContext;
    private int type;
    private String search;
    private boolean hasNext;
    private int sortId;
    private int date ;
    
    private int remainNum;
    private IListItemDataModel listItemDataModel;
    private boolean isShowAllData;
    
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public TextureListResourceLoader(Context context, int type, String search, int pageNum, int sortId, int date ,boolean isShowAllData) {
        super(context);
        mContext = context;
        this.type = type;
        this.search = search;
        this.pageNum = pageNum;
        this.sortId = sortId;
        this.date = date ;
        this.isShowAllData = isShowAllData;
        listItemDataModel = new ListItemDataImpl();
    }


    @Override
    public List<ResourceDetailEntity> loadInBackground() {
        try {
            // When search is "0" and not all data is shown, no request is made: hasNext becomes
            // false and null is returned.
            if (("0").equals(search) && !isShowAllData) {
                hasNext = false;
                return null;
            }
            // Filters of zero or less become empty strings so the condition leaves them unset; for
            // example sortId 0 gives "" and sortId 3 gives "3".
            String typeStr = type > 0 ? String.valueOf(type) : "";
            String sortIdStr = sortId > 0 ? String.valueOf(sortId) : "";
            String dateStr = date > 0 ? String.valueOf(date) : "";
            String url = Api.buildUrl(McContributeTypeEnums.Texture.getCode(), "getMcResSortedByVersion", new Api.Condition(typeStr, search, "", pageSize, pageNum, sortIdStr, dateStr ,isShowAllData));
            
            ListItemDataRequest request = new ListItemDataRequest();
            
            request.setUrl(url);
            
            // The call runs synchronously and only its body is kept. A null body falls through to
            // the final null return with hasNext unchanged.
            MapResourceListItemResponse response = listItemDataModel.queryListChooseData(request).execute().body();      
            
            if (null !=response) {
                
                // remainNum is updated before the list is checked, so an empty page still
                // refreshes it.
                setRemainNum(response.getRemainNum());
                
                List<ResourceDetailEntity> list = response.getDataItems();
                EntityUtil.processMcVersions(list);
                if (list != null && list.size() > 0) {
                    // The page number advances only when items came back, so loading again after
                    // an empty page asks for the same page.
                    setPageNum(pageNum + 1);
                    // A page of 20 or more items counts as full, so more may follow. For example,
                    // 20 items sets hasNext true and 7 items sets it false.
                    if (list.size() >= 20) {
                        setHasNext(true);
                    } else {
                        setHasNext(false);
                    }
                     return list;
                } else {
                    // A null or empty list ends paging, and that list is returned as it is.
                    setHasNext(false);
                    return list;
                }
            }
        } catch(Exception e) {
            // Any failure is printed and null is returned. Fields set before the failure keep
            // their new values.
            e.printStackTrace();
        }
        return null;
    }

}
