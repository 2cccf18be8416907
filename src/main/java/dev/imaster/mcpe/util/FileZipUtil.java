/*
 * Extracts zip archives into a folder and packs files or folder trees into zip archives.
 * Extraction reads either an archive file whose entry names are decoded with a given charset, or
 * an input stream read with the JDK reader. The file reader retries once with UTF-8 when names
 * look badly decoded, and a texture variant of it can be cancelled through its task. Every
 * extraction path checks each entry's resolved location against the target folder before creating
 * anything for it, and returns a root name taken from the entries. Packing walks folders
 * recursively, naming each entry by its path below a starting point.
 */
package dev.imaster.mcpe.util;

import android.text.TextUtils;
import android.util.Log;

import dev.imaster.mcpe.activity.list.texture.TextureImportTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;

public class FileZipUtil {
	static final String TAG = "FileZipUtil";
	/**
	 * Sizes the output buffer, the input buffer and the copy buffer of zipFiles; the extraction
	 * methods copy in 1024-byte chunks instead.
	 */
	private static final int BUFF_SIZE = 1024 * 1024;// 1M

	/**
	 * Both paths are made canonical, which resolves ".." and symbolic links. An entry "../x" under
	 * "/data/out" resolves to "/data/x", fails the prefix test and throws. The trailing separator
	 * keeps "/data/outside" from passing as a child of "/data/out". An entry that resolves to the
	 * folder itself is accepted.
	 */
	private static void checkEntryPath(String decompressDir, String entryName) throws IOException {
		File base = new File(decompressDir + "/").getCanonicalFile();
		File target = new File(decompressDir + "/" + entryName).getCanonicalFile();
		String basePath = base.getPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
			throw new IOException("Zip entry is outside of the target directory: " + entryName);
		}
	}
	/**
	 * codeName is the charset the Apache ZipFile uses to decode entry names. Returns the raw name
	 * of the first entry of the pass that completes, or null for an archive with no entries.
	 */
	public static String unZipFile(String archive, String decompressDir, String codeName) throws IOException, ZipException {  
	        BufferedInputStream bi;  
	        String fullRootPackage = null;
	        Log.i(TAG, "archive=" + archive + ",decompressDir=" + decompressDir);
	        boolean tryAgain = false;
	        ZipFile zf = new ZipFile(archive, codeName);  
	        try {
	        for (Enumeration<?> e = zf.getEntries(); e.hasMoreElements();) {  
	                ZipEntry ze2 = (ZipEntry) e.nextElement(); 
	                String filePath = ze2.getName();
	                // A name holding U+FFFD or U+04B5 makes the pass stop and reopens the whole
	                // archive with UTF-8; entries already written stay on disk. With UTF-8 this
	                // test is off, so the recursion retries at most once.
	                if ((filePath.indexOf("\ufffd") > -1 || filePath.indexOf("\u04b5") > -1)    // Only if not UTF-8 code
		                	&& !codeName.equals("UTF-8") ) {
	                	tryAgain = true;
	                	break;
	                }
	                if(fullRootPackage == null)
	                	fullRootPackage = filePath;
	                // Runs before any folder or file is made for this entry, so a rejected name
	                // throws with nothing written for it, and the finally still closes the
	                // archive.
	                checkEntryPath(decompressDir, filePath);
	                String entryPath = decompressDir + "/" + filePath;
	                if (ze2.isDirectory()) { 
						File decompressDirFile = new File(entryPath);
						if (!decompressDirFile.exists()) { 
							decompressDirFile.mkdirs(); 
						} 
	        		} else {
	        			// entryPath always contains "/" from the decompressDir prefix, so
	        			// lastIndexOf never returns -1; for entry "a/b.png" the parent made is
	        			// decompressDir + "/a".
	        			File ent = new File(entryPath.substring(0,entryPath.lastIndexOf("/")));
	        			if(!ent.exists()){
	        				ent.mkdirs();
	        			}
	        			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(decompressDir + "/" + filePath));  
		                bi = null;
		                try {
		                bi = new BufferedInputStream(zf.getInputStream(ze2));  
		                byte[] readContent = new byte[1024];  
		                int readCount = bi.read(readContent);  
		                while (readCount != -1) {  
		                        bos.write(readContent, 0, readCount);  
		                        readCount = bi.read(readContent);  
		                }  
		                } finally {
		                	// Closing here runs even when opening or reading the entry fails, so a
		                	// partly written file can remain.
		                	bos.close();
		                	if (bi != null) bi.close();
		                }
	        		}  
	        }  
	        } finally {
	        	zf.close();
	        }
	        if(tryAgain == true){
	        	return unZipFile(archive, decompressDir, "UTF-8");
	        }else{
	        	return fullRootPackage;
	        }
	}  
	
	
	/**
	 * Reads entries in stream order with java.util.zip, which decodes names as UTF-8, and closes
	 * the given stream when done. Returns decompressDir + "/" + the first path segment of the
	 * first entry whose name has "/" after its first character; "Pack/manifest.json" into "/x"
	 * gives "/x/Pack". Returns null if no entry has such a slash.
	 */
	public static String unZipFile(InputStream archive, String decompressDir)throws IOException {
		
		ZipInputStream zin=new ZipInputStream(archive);
		java.util.zip.ZipEntry entry;
		String fullRootPackage = null;
		try {
		while((entry = zin.getNextEntry()) != null){
			   if(fullRootPackage == null){
				   if(entry.getName().indexOf("/")>0) {
						   fullRootPackage = decompressDir+"/"+entry.getName().substring(0, entry.getName().indexOf("/"));
						   System.out.println("newFolder:" + fullRootPackage);
				   }
			   }
			   
		       checkEntryPath(decompressDir, entry.getName());
		       File unzipfile = new File(decompressDir+"/"+entry.getName());
		       if(entry.isDirectory()) {
		           unzipfile.mkdirs();
		           zin.closeEntry();
		           continue;
		       } else{
		           // Parent folders are made here, because the archive need not contain directory
		           // entries for them.
		           unzipfile.getParentFile().mkdirs();
		       }
		       
		       FileOutputStream out=new FileOutputStream(unzipfile);
		       try {
		       
		       int len=0;
		       byte[] buf=new byte[1024];
		       // read returns -1 at the end of the current entry, so this loop copies one entry
		       // only.
		       while((len=zin.read(buf))>0)
		    	   out.write(buf,0,len);
	           zin.closeEntry();
	           } finally {
	           out.close();
	           }
		}
		} finally {
			zin.close();
		}
		return fullRootPackage;
	}

	
	/**
	 * Same extraction and UTF-8 retry as the path-based unZipFile. task may be null, and then the
	 * copy cannot be cancelled; the retry passes the same task on.
	 */
	public static String unZipTextureFile(String archive, String decompressDir,
			String codeName,TextureImportTask task) throws IOException, ZipException {
		BufferedInputStream bi;
		String fullRootPackage = null;
		Log.i(TAG, "archive=" + archive + ",decompressDir=" + decompressDir);
		boolean tryAgain = false;
		ZipFile zf = new ZipFile(archive, codeName);
		try {
		for (@SuppressWarnings("unchecked")
		Enumeration<ZipEntry> e = zf.getEntries(); e.hasMoreElements();) {
			ZipEntry ze2 = e.nextElement();
			String filePath = ze2.getName();
			// Not UTF-8,try again
			if ((filePath.indexOf("\ufffd") > -1 || filePath.indexOf("\u04b5") > -1)
					&& !codeName.equals("UTF-8")) {
				tryAgain = true;
				break;
			}
			if (fullRootPackage == null)
				fullRootPackage = filePath;
			checkEntryPath(decompressDir, filePath);
			String entryPath = decompressDir + "/" + filePath;
			if (ze2.isDirectory()) {
				File decompressDirFile = new File(entryPath);
				if (!decompressDirFile.exists()) {
					decompressDirFile.mkdirs();
				}
			} else {
				File ent = new File(entryPath.substring(0, entryPath
						.lastIndexOf("/")));
				if (!ent.exists()) {
					ent.mkdirs();
				}
				BufferedOutputStream bos = new BufferedOutputStream(
						new FileOutputStream(decompressDir + "/" + filePath));
				bi = null;
				try {
				bi = new BufferedInputStream(zf.getInputStream(ze2));
				byte[] readContent = new byte[1024];
				int readCount = bi.read(readContent);
				while (readCount != -1) {
				    // the operation is cancelled
				    if(task != null && task.isCancelled()){
				        // Only the copy of this entry ends. The loop over entries goes on, so
				        // later entries are still opened and their files created before this check
				        // ends their copy too.
				        break;
				    }
					bos.write(readContent, 0, readCount);
					readCount = bi.read(readContent);
				}
				} finally {
					bos.close();
					if (bi != null) bi.close();
				}
            }
		}
		} finally {
			zf.close();
		}
		if (tryAgain == true) {
			return unZipTextureFile(archive, decompressDir, "UTF-8",task);
		} else {
			return fullRootPackage;
		}
	}

	
	
  /**
   * Adds a file, or a directory recursively, to the zip stream.
   * @param rootPath --- path prefix that is not part of the entry names
   * @param fileName --- path below rootPath, used as the entry name
   * @throws Exception
   */
  private static void ZipFiles(String rootPath, String fileName, ZipOutputStream out) throws Exception{
      // A null stream makes the call do nothing.
      if(out==null){
      	return; 
      }
      // rootPath and fileName are joined without a separator, so one of them must supply it. For
      // example, "/sdcard/" + "pack" reads "/sdcard/pack", and its entries are named "pack/...".
      File file = new File(rootPath + fileName);
      if(file.isFile()){
          ZipEntry zipEntry =  new ZipEntry(fileName);
          FileInputStream inputStream = new FileInputStream(file);
          try {
          out.putNextEntry(zipEntry);
          int len;
          byte[] buffer = new byte[4096];
          while((len=inputStream.read(buffer)) != -1)
          {
              out.write(buffer, 0, len);
          }
          } finally {
              inputStream.close();
          }
          out.closeEntry();
      }
      else{
          String fileList[] = file.list();
          //如果是空文件夹,那么创建它
          if(fileList.length <= 0){
              // The trailing separator marks the entry as a folder, so the empty folder is kept in
              // the archive.
              ZipEntry zipEntry =  new ZipEntry(fileName+File.separator);
              out.putNextEntry(zipEntry);
              out.closeEntry();
          }
          //如果是文件夹,那么递归
          for(int i=0;i < fileList.length;i++){
              ZipFiles(rootPath, fileName+File.separator+fileList[i], out);
          }
      }
  }
  
  
  
  /**
   * For a root directory, writes a "/" entry and names files base + folder name + "/" + child
   * path. A root file is named by its own name only. Errors are printed and passed on, so the
   * caller knows the archive is incomplete.
   */
  public static void zipFile(ZipOutputStream zos, File f, String base, boolean isRoot) throws IOException {
	  if(isRoot){
	      try {
		      if (f.isDirectory()) {
		      	// Only a root folder gets the "/" entry. isRoot is cleared so the recursive calls
		      	// skip this block: base "" with folder "pack" gives base "pack" and child entries
		      	// such as "pack/a.png".
		      	zos.putNextEntry(new ZipEntry("/"));
		          base = base + f.getName();
		          isRoot = false;
		      }else{
		      	base = f.getName();
		      }
	      } catch (Exception e) {
		      System.out.println("zipFile error==" + e.getMessage());
		      e.printStackTrace();
		      // Other exception types are wrapped, so callers only ever see IOException.
		      throw e instanceof IOException ? (IOException) e : new IOException(e);
	      }
	  }
	  try {
	  		System.out.println("base base=="+base);
		  if (f.isDirectory()) {
		      File[] fl = f.listFiles();
		      String cn = base + "/";
		      for (int i = 0; i < fl.length; i++) {
		      	// Each child receives its full entry name as base, so a nested file "pack/sub/x"
		      	// is named without further joining.
		      	zipFile(zos, fl[i], cn + fl[i].getName(), isRoot);
		      }
		  } else {
	      	  // The entry is named by base as it is.
	      	  ZipEntry en = new ZipEntry(base);
		      zos.putNextEntry(en);
		      InputStream is = new FileInputStream(f);
		      try {
		      System.out.println(base);
		      byte[] buffer = new byte[32 * 1024];
		      int length = -1;
		      while ((length = is.read(buffer)) != -1) {
		      	zos.write(buffer, 0, length);
		      }
		      } finally {
		          is.close();
		      }
		      zos.flush();
		      zos.closeEntry();
		  }
	  } catch (Exception e) {
		  System.out.println("zipFile error==" + e.getMessage());
		  e.printStackTrace();
		  throw e instanceof IOException ? (IOException) e : new IOException(e);
	  }
  }
  
  
  
  /**
   * Entry names start at srcFile's own name, so folder "world" holding "level.dat" gives
   * "world/level.dat". The comment is set after all entries and is written when close finishes the
   * archive.
   */
  public static void zipFiles(File srcFile, File destZipFile, String comment)
    throws IOException {
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(
            destZipFile), BUFF_SIZE));
        try {
        zipFile(srcFile, zos, "");
        zos.setComment(comment);
        } finally {
            zos.close();
        }
    }
    
    
    private static void zipFile(File rootFile, ZipOutputStream zos, String parentPath) throws IOException {
        // The separator is added only when parentPath is non-blank, so the top call with "" names
        // the entry by the file name alone.
        String entryName = parentPath + (parentPath.trim().length() == 0 ? "" : File.separator) + rootFile.getName();
        if (!rootFile.isDirectory()) {
            byte[] b = new byte[BUFF_SIZE];
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(rootFile), BUFF_SIZE);
            try {
            ZipEntry zipEntry = new ZipEntry(entryName);
            zos.setEncoding("GBK");
            zos.putNextEntry(zipEntry);
            int read;
            while ((read = bis.read(b)) != -1) {
                zos.write(b, 0, read);
            }
            } finally {
            bis.close();
            }
            zos.flush();
            zos.closeEntry();

        } else {
            // A folder with no children adds no entry, so empty folders are absent from the
            // archive.
            File[] files = rootFile.listFiles();
            for (File file : files) {
                zipFile(file, zos, entryName);
            }
        }
    }
    
    
    

    /**
     * Deletes the file at the given path if it exists.
     * 
     * @param path
     */
    public static void deleteZipFile(String path) {
        // A null or empty path does nothing, and a failed delete is not reported.
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
