/*
 * Extracts a file extension, dot included, from a path, URL or Uri, with optional fallbacks. The
 * URL and Uri variants use only the Uri path and then defer to getFileSuffixFromPath.
 */
package dev.imaster.mcpe.util;

import android.net.Uri;

public class FileSuffix {
    public static final String NONE_SUFFIX = "";
    public static final String PNG_SUFFIX = ".png";
    public static final String JPG_SUFFIX = ".jpg";
    public static final String MODPKG_SUFFIX = ".modpkg";
    public static final String ZIP_SUFFIX = ".zip";
    public static final String JSON_SUFFIX = ".json";
    public static final String JS_SUFFIX = ".js";

    public static String getFileSuffixFromPath(String path) {
        if (null == path) {
            throw new NullPointerException("path");
        }

        // Takes the text from the last dot onward, e.g. "pack.tar.gz" gives ".gz". With no dot,
        // the empty suffix is returned.
        int index = path.lastIndexOf(".");
        if (index >= 0) {
            return path.substring(index);
        }
        return NONE_SUFFIX;
    }

    public static String getFileSuffixFromPath(String path, String suffixDefaultValue) {
        String suffix = getFileSuffixFromPath(path);
        // A trailing dot yields ".", which is not empty, so the default is not used.
        if (!NONE_SUFFIX.equals(suffix)) {
            return suffix;
        }
        return suffixDefaultValue;
    }

    public static String getFileSuffixFromUrl(String url) {
        return getFileSuffixFromUri(Uri.parse(url));
    }

    public static String getFileSuffixFromUrl(String url, String suffixDefaultValue) {
        return getFileSuffixFromUri(Uri.parse(url), suffixDefaultValue);
    }

    public static String getFileSuffixFromUri(Uri uri) {
        if (null == uri) {
            throw new IllegalArgumentException("argument uri can not be null");
        }
        return getFileSuffixFromPath(uri.getPath());
    }

    public static String getFileSuffixFromUri(Uri uri, String suffixDefaultValue) {
        if (null == uri) {
            throw new IllegalArgumentException("argument uri can not be null");
        }
        return getFileSuffixFromPath(uri.getPath(), suffixDefaultValue);
    }

}
