/*
 * Writes optional debug log lines and arbitrary text to files on external storage, reads whole
 * files as bytes or as text, and collects file paths by suffix under a directory tree. Each method
 * opens and closes its own stream and handles failures itself by printing or logging them, so
 * callers get a fallback value (nothing written, null, an empty string or a partial list) instead
 * of an exception. Logging reaches the file through writeFileSdcard in append mode, so successive
 * log calls accumulate in one file.
 */
package com.util;

import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileUtil {
	/**
	 * Logging is off while this stays false: writeLogInfo returns before building or writing
	 * anything.
	 */
	static boolean isTest = false;
	static SimpleDateFormat Y4M2D2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static void writeLogInfo(int nReset, String logInfo) {
		if (!isTest) {
			return;
		}
	
		// Only nReset 0 gets the timestamp appended after the message, e.g. "load2024-…" style
		// text with minutes precision, then a CRLF line end.
		if (nReset == 0) {
			logInfo += Y4M2D2.format(new Date());
		}

		logInfo += "\r\n";
		// The log folder is created on demand so the append below does not fail on a missing
		// directory.
		String downpath = Environment.getExternalStoragePublicDirectory("mcpemaster/log").getAbsolutePath();
		File file = new File(downpath);
		if (!file.exists()) {
			file.mkdirs();
		}
		FileUtil.writeFileSdcard(downpath + File.separator + "mapLog.txt", logInfo);
	}

	// 写入sdcard file
	public static void writeFileSdcard(String fileName ,String message){
		writeFileSdcard(fileName, message, true);
	}
	
	public static void writeFileSdcard(String fileName ,String message, boolean bAppend){
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(fileName, bAppend);
			// The message is encoded with the platform default charset; any open or write failure
			// is only printed, and the stream is still closed in finally.
			fout.write(message.getBytes());
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * Returns the full file contents, or null if opening or reading fails.
	 */
	public static byte[] readFileAllByByte(String path)
	{
		InputStream inStream = null;
		ByteArrayOutputStream outStream = null;
		
		try {
		    inStream = new FileInputStream(new File(path));
			outStream = new ByteArrayOutputStream();  
  
		    byte[] buf = new byte[1024];  
		    int len = 0;
		    
		    len = inStream .read(buf);
		    // read returns -1 at end of file, which ends the loop; the 1024-byte buffer is copied
		    // only up to len each pass.
		    while (len > 0) {
			    outStream .write(buf, 0, len);
			    len = inStream .read(buf);
			}
		} catch (Exception e) {
			// Clearing the buffer here is what makes a failed read return null instead of partial
			// bytes.
			outStream = null;
            e.printStackTrace(); 
		} finally {
            if (outStream != null) {
            	try {
            		outStream.close();
            	} catch (IOException e) {
            	}
            }
   		    if (inStream != null) {
                try {
            	    inStream.close();
                } catch (IOException e) {
                }    
   		    } 	
		}
		
		return outStream == null ? null : outStream.toByteArray();
	}
	
	/**
	 * Returns the text decoded with the default charset, or an empty string if the file cannot be
	 * opened or read.
	 */
	public static String readFileAll(String filePath)
	{
		String strData = "";
		FileReader reader = null;
		try {
			char[] buf = new char[1024];
			StringBuilder sb = new StringBuilder();
			reader = new FileReader(filePath);
			for (int len = 0; -1 != (len = reader.read(buf)); ) {
				sb.append(buf, 0, len);
			}
			strData = sb.toString();
		} catch (IOException e) {
			Log.w("FileUtil", e.toString());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.w("FileUtil", "close File error: " + e.toString());
				}
			}
		}
		
		return strData;
	}
	
    /**
     * The list is built depth-first in listFiles order, which is not sorted.
     */
    public static List<String> GetDirFilesList(String dirPath, String postfix, boolean isRecursion) {  
        List<String> lstFile = new ArrayList<String>();
        try {
        	// A path that is not a readable directory yields null here; the resulting exception is
        	// logged and an empty list returned.
        	File[] files = new File(dirPath).listFiles();

        	for (int i = 0; i < files.length; i++) {
        		File file = files[i];
        		if (file.isFile()) {
        			// A file matches when its path ends with postfix, e.g. "/a/b.txt" with ".txt"
        			// compares the last four characters.
        			if (file.getPath().substring(file.getPath().length() - postfix.length()).equals(postfix))
        				lstFile.add(file.getPath());
        		}
        		else if (file.isDirectory()) {
        			// Directories whose path contains "/." (such as "/sdcard/.cache") are skipped,
        			// along with everything beneath them.
        			if (file.getPath().indexOf("/.") == -1) {
        				lstFile.addAll(GetDirFilesList(file.getPath(), postfix, isRecursion));
        			}
        		}
        		
        	}
        } catch (Exception e) {
        	Log.d("FileUtil", "GetDirFilesList error: " + e.toString());
        }

        return lstFile;  
    }
}
