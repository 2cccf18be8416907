/*
 * String conversions for version attributes and stored search terms. version2String joins
 * attribute names into slash-separated text, splitting out short tag-like names, and
 * string2Version and string2Tag split such text back. The search-list methods store lists as
 * comma-joined strings in the preferences returned by PrefUtil.getPrefs. getMacFromWifi reads the
 * adapter address from the Wi-Fi service.
 */
package dev.imaster.mcpe.activity.loader.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import dev.imaster.mcpe.entity.McServerVersion;
import dev.imaster.mcpe.pref.PrefUtil;
import dev.imaster.mcpe.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * 处理用户业务中一些常用的小区块
 * 
 * 
 */
public class UserUtil {
	/**
	 * 用于验证是否为标签
	 */
	private static final String tagRegex = "^[a-zA-Z][0-9]$";

	/**
	 * 根据version对象获取数组字符串
	 */
	public static Map<String, String> version2String(List<McServerVersion> listVersions) {
		// The map always holds a single entry, from joined tags to joined plain names. An empty
		// list gives the entry "" to "".
		if (listVersions == null)
			return null;
		Map<String, String> attribute = new ConcurrentHashMap<String, String>();
		Pattern p = Pattern.compile(tagRegex, Pattern.CASE_INSENSITIVE);
		StringBuffer sb = new StringBuffer();
		StringBuffer sb_tag = new StringBuffer();
		List<Integer> idList = new ArrayList<Integer>();
		// The first pass joins every non-tag name with slashes and records every id, tag or not.
		for (McServerVersion version : listVersions) {
			if(!TextUtils.isEmpty(version.getAttributeName()) && !p.matcher( version.getAttributeName() ).matches()){
				sb.append( version.getAttributeName() ).append( "/" ) ;
			}
			idList.add( version.getAttributeId() );
		}
				// A tag is added once for each recorded id equal to its parent id, so repeated ids
				// add it again. For example, {id 1, "Survival"} and {id 2, parent 1, "A1"} give
				// {"A1": "Survival"}.
				for (McServerVersion version : listVersions) {
					for (int id : idList) {
						if (version.getParentId() == id && !TextUtils.isEmpty(version.getAttributeName()) && p.matcher( version.getAttributeName() ).matches()) {
							sb_tag.append( version.getAttributeName() ).append( "/" ) ;
						}
					}
				}
				
				String tag_str = sb_tag.toString();
				String raw_str = sb.toString();
				// Drops the trailing slash left by the append loop.
				if (raw_str.length() > 0)
					raw_str = raw_str.substring(0, raw_str.length() - 1);
				if (tag_str.length() > 0)
					tag_str = tag_str.substring(0, tag_str.length() - 1);
				attribute.put(tag_str, raw_str);
		return attribute;
	}

	/**
	 * 根据字符串获取version对象列表
	 */
	public static List<McServerVersion> string2Version(String input) {
		if (StringUtils.isNull(input))
			return null;
		List<McServerVersion> listVersions = new ArrayList<McServerVersion>();
		// String.split drops trailing empty pieces but keeps inner ones, so "a//b" yields an entry
		// with an empty name. Only the name is filled in.
		String[] sliptStr = input.split( "/" );
		for (int i = 0; i < sliptStr.length; i++) {
			McServerVersion v = new McServerVersion();
			v.setAttributeName(sliptStr[i]);
			listVersions.add( v );
		}
		return listVersions;
	}

	/**
	 * 根据字符串获取标签列表
	 */
	public static List<String> string2Tag(String input) {
		if (StringUtils.isNull(input))
			return null;
		List<String> return_list = new ArrayList<String>();
		// Input without a slash becomes a one-element list holding the whole string.
		if (input.indexOf("/") == -1) {
			return_list.add(input);
			return return_list;
		}
		String[] slipt = input.split("/");
		for (int i = 0; i < slipt.length; i++) {
			return_list.add(slipt[i]);
		}
		return return_list;
	}
	public static String getMacFromWifi(Context context){
		WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		String m_szWLANMAC="";
		// Returns "" when the service or the connection info is unavailable. Otherwise it returns
		// whatever getMacAddress reports.
		if(wm==null){
			return "";
		}
			WifiInfo wi =wm.getConnectionInfo();
			if(wi==null){
				return "";
			}
			m_szWLANMAC = wi.getMacAddress();
			return m_szWLANMAC;
	}
	public static ArrayList<String> getSearchList( String key ) {
		SharedPreferences dataPref = PrefUtil.getPrefs( Context.MODE_PRIVATE ) ;
		ArrayList<String> resultList = new ArrayList<String>();
		if(dataPref != null){
			// A missing key gives an empty list rather than null.
			String str = dataPref.getString( key, null ) ;
			if(!StringUtils.isNull(str)){
				String[] strArr = str.split(",");
				for( String s : strArr){
					resultList.add( s ) ;
				}
			}
		}
		return resultList ;
	}
	
	public static void saveSearchList( String key, ArrayList<String> list ){
		StringBuffer sb = new StringBuffer() ;
		// A null list writes nothing and leaves any stored value as it is.
		if(list != null){
			// Entries are joined with commas and split on commas when read, so an entry containing
			// a comma comes back as several entries.
			for( String s : list){
				sb.append( s ).append( "," ) ;
			}
			if( sb.length() > 0 ){
				sb.deleteCharAt( sb.length() -1 ) ;
			}
			SharedPreferences dataPref = PrefUtil.getPrefs( Context.MODE_PRIVATE ) ;
			if(dataPref != null){
				// apply() commits the edit asynchronously.
				dataPref.edit().putString( key, sb.toString()).apply() ;
			}
		}
	}

	public static void clearSearchList( String key ){
		StringBuffer sb = new StringBuffer() ;
		SharedPreferences dataPref = PrefUtil.getPrefs( Context.MODE_PRIVATE ) ;
		if(dataPref != null){
			// Removes the key, so a later getSearchList returns an empty list.
			dataPref.edit().remove(key).apply() ;
		}
	}
}
