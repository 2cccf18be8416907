/*
 * Stores list data locally through ORMLite as one ListItemModel row per baseTypeId, whose content
 * column holds a string. addOrUpdate and getDataListFromDb both find rows through
 * listByBaseTypeId, and getDataListFromDb parses the stored content as JSON with Gson into the
 * requested class.
 */
package dev.imaster.mcpe.activity.list.common.db.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;

import dev.imaster.mcpe.activity.list.common.db.ListItemModel;
import dev.imaster.mcpe.persistence.DbManager;

import java.sql.SQLException;
import java.util.List;

public class ListItemDao {
	
	private DbManager dbManager;
	
	private Dao<ListItemModel, Integer> listItemModelDao;
	
	public ListItemDao(Context context) {
		try {
			dbManager = DbManager.getHelper(context);
			// An SQLException from the helper or the DAO lookup is printed here, not rethrown to
			// the caller.
			listItemModelDao = dbManager.getDao(ListItemModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 按baseTypeId更新已有记录，不存在时新建
	 *
	 * @param listItemModel 列表数据
	 * @return 受影响的行数，出错时为-1
	 */
	public int addOrUpdate(ListItemModel listItemModel) {
		int effect = -1;
		try {
			// Only content is copied onto an existing row, so its id and baseTypeId stay as they
			// were; a lookup that fails also yields null and so takes the create branch.
			ListItemModel tempModel = listByBaseTypeId(listItemModel.getBaseTypeId());
			if (tempModel != null) {
				tempModel.setContent(listItemModel.getContent());
				effect = listItemModelDao.update(tempModel);
			} else {
				tempModel = new ListItemModel();
				tempModel.setBaseTypeId(listItemModel.getBaseTypeId());
				tempModel.setContent(listItemModel.getContent());
				effect = listItemModelDao.create(tempModel);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return effect;
	}
	
	/**
	 * 根据baseTypeId查询列表数据
	 *
	 * @param baseTypeId 对应的baseTypeId
	 * @return
	 */
	public ListItemModel listByBaseTypeId(int baseTypeId) {
		List<ListItemModel> listItemModels = null;
		try {
			// Matches the column named baseTypeId; if several rows match, the first one returned
			// is used, and an empty or failed query gives null.
			listItemModels = listItemModelDao.queryBuilder().where().eq("baseTypeId", baseTypeId).query();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (listItemModels != null && listItemModels.size() >= 1) {
			return listItemModels.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * 删除所有列表数据
	 */
	public void deleteAll() {
		try {
			List<ListItemModel> listItemModels = listItemModelDao.queryForAll();
			// Deletes exactly the rows read by the query above.
			listItemModelDao.delete(listItemModels);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取本地数据
	 *
	 * @param baseTypeId baseTypeId
	 * @param clazz      Bean类型
	 * @param <T>
	 * @return
	 */
	public <T> T getDataListFromDb(int baseTypeId, Class<T> clazz) {
		if (clazz == null) {
			return null;
		}
		// A missing row gives null; malformed JSON in content makes Gson throw
		// JsonSyntaxException, which is not caught here.
		ListItemModel model = listByBaseTypeId(baseTypeId);
		Gson gson = new Gson();
		T dataEntity = null;
		if (model != null && clazz != null) {
			dataEntity = gson.fromJson(model.getContent(), clazz);
		}
		return dataEntity;
	}
}
