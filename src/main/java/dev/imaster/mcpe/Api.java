/*
 * buildUrl joins NetToolUtil.baseUrl, a fixed path, the type id and the method name, and adds a
 * query string only when a Condition is given. Condition.toQuery adds the parameters in a fixed
 * order through append, which URL-encodes each value as UTF-8 and puts & between pairs. pageSize
 * and pageNum are always sent, even as "0", because they are turned into strings first. showAll
 * goes out only when a constructor set it.
 */
package dev.imaster.mcpe;

import dev.imaster.mcpe.util.NetToolUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 资源接口地址: baseUrl + "api/m/mc/v6/" + baseTypeId + "/" + method + ".html?" + 查询条件
 */
public class Api {

    public static String buildUrl(int baseTypeId, String method, Condition condition) {
        StringBuilder sb = new StringBuilder(NetToolUtil.baseUrl);
        // For baseTypeId 3 and method "list" this adds "api/m/mc/v6/3/list.html".
        sb.append("api/m/mc/v6/").append(baseTypeId).append("/").append(method).append(".html");
        if (condition != null) {
            sb.append("?").append(condition.toQuery());
        }
        return sb.toString();
    }

    /**
     * 查询条件; 空字符串的条件不发送
     */
    public static class Condition {
        private String type;
        private String search;
        private String version;
        private String attrId;
        private int pageSize;
        private int pageNum;
        private String sortId;
        private String date;
        /**
         * Boxed so that null means unset: the first constructor leaves it null, and toQuery then
         * omits showAll.
         */
        private Boolean showAll;

        public Condition(String type, String search, String version, int pageSize, int pageNum, String sortId, String date) {
            this.type = type;
            this.search = search;
            this.version = version;
            this.pageSize = pageSize;
            this.pageNum = pageNum;
            this.sortId = sortId;
            this.date = date;
        }

        public Condition(String type, String search, String version, int pageSize, int pageNum, String sortId, String date, boolean showAll) {
            this(type, search, version, pageSize, pageNum, sortId, date);
            this.showAll = showAll;
        }

        /**
         * Leaves type, search, version, sortId and date null, so the query holds only attrId, the
         * paging values and showAll.
         */
        public Condition(String attrId, int pageSize, int pageNum, boolean showAll) {
            this.attrId = attrId;
            this.pageSize = pageSize;
            this.pageNum = pageNum;
            this.showAll = showAll;
        }

        String toQuery() {
            StringBuilder sb = new StringBuilder();
            append(sb, "type", type);
            append(sb, "search", search);
            append(sb, "version", version);
            append(sb, "attrId", attrId);
            append(sb, "sortId", sortId);
            append(sb, "date", date);
            // For Condition("1", "", null, 20, 1, null, null) the query is
            // "type=1&pageSize=20&pageNum=1", because the empty search and the null fields are
            // skipped.
            append(sb, "pageSize", String.valueOf(pageSize));
            append(sb, "pageNum", String.valueOf(pageNum));
            if (showAll != null) {
                append(sb, "showAll", String.valueOf(showAll));
            }
            return sb.toString();
        }

        private static void append(StringBuilder sb, String name, String value) {
            if (value == null || value.length() == 0) {
                return;
            }
            // & only goes before a pair that follows another, so the query never starts with one.
            if (sb.length() > 0) {
                sb.append("&");
            }
            try {
                // URLEncoder turns a space into "+" and escapes reserved characters, so search "a
                // b&c" is sent as "a+b%26c".
                sb.append(name).append("=").append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(name).append("=").append(value);
            }
        }
    }
}
