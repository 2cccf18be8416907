/*
 * Appends timestamped debug lines and exception traces to debug.txt under mctools on external
 * storage. Logging needs setEnabled(true) followed by init(), because init sets the file that
 * logLine and logException check. Until both have run in that order, log calls do nothing. Each
 * write opens the file, appends at its end and closes it again.
 */
package dev.imaster.mcpe.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DebugUtil
{
	private static final String LOG_TAG = "DebugManager";
	private static final SimpleDateFormat DF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final String LOG_EXCEPTION_FORMAT = "%s %s \n%s\n";
	private static final String LOG_LINE_FORMAT = "%s %s \n";
	private static final String DEBUG_FILE_NAME = "debug.txt";
	
	private static boolean enabled = false;
	/**
	 * Stays null until init runs while logging is enabled.
	 */
	private static File debugFile = null;
	
	public static void printStackTrace(String prefix)
	{
		if (prefix == null || prefix.length() == 0)
		{
			prefix = "DebugUtil";
		}
		
		// The exception is never thrown; it only captures the current call stack, which
		// printStackTrace writes to standard error.
		Exception ex = new Exception(prefix);
		ex.printStackTrace();
	}
	
	public static void setEnabled(boolean enable)
	{
		enabled = enable;
	}
	
	public static void init()
	{
		if (enabled)
		{
			// If createNewFile fails, debugFile remains set, so later writes still try this path
			// through saveFile.
			debugFile = new File(Environment.getExternalStorageDirectory(), "mctools/" + DEBUG_FILE_NAME);
			if (!debugFile.exists())
			{
				try
				{
					debugFile.createNewFile();
				}
				catch (IOException e)
				{
					Log.i(LOG_TAG, "Fail to create debug file (" + debugFile.getAbsolutePath() + ")!");
				}
			}
		}
	}

	public static void logLine(String line)
	{
		if (enabled)
		{
			if (debugFile != null)
			{
				if (line != null && line.length() != 0)
				{
					Date date = new Date();
					// Produces "<timestamp> <line> \n" using the yyyy-MM-dd HH:mm:ss pattern.
					String message = String.format(LOG_LINE_FORMAT, DF.format(date), line);
					
					saveFile(debugFile.getAbsolutePath(), message.getBytes());
				}
			}
		}
	}
	
	public static void logException(String prefix, Throwable e)
	{
		if (enabled)
		{
			if (debugFile != null)
			{
				if (e != null)
				{
					StringWriter stringWriter = new StringWriter();
					PrintWriter pw = new PrintWriter(stringWriter);
					e.printStackTrace(pw);
					// Each cause in the chain is printed again after the full trace of e.
					Throwable cause = e.getCause();
					while (cause != null)
					{
						cause.printStackTrace(pw);
						cause = cause.getCause();
					}
					pw.close();

					Date date = new Date();
					String message = String.format(LOG_EXCEPTION_FORMAT, DF.format(date), prefix, stringWriter.toString());

					saveFile(debugFile.getAbsolutePath(), message.getBytes());
				}
			}
		}
	}
	
	// Appends the content to the end of the file
	private static boolean saveFile(String filepath, byte[] content)
	{
		// Returns true only when the write completes; open, write and close exceptions are caught.
		boolean success = false;
		RandomAccessFile randomFile = null;
    	try  
        {
    		randomFile = new RandomAccessFile(filepath, "rw");
    		long filelength = randomFile.length();
    		// Seeking to the current length makes the "rw" mode append rather than write over the
    		// start of the file.
    		randomFile.seek(filelength);
    		randomFile.write(content);
    		success = true;
        }
        catch (FileNotFoundException e) 
        {
        }
        catch (IOException e) 
        {
        }
    	finally
    	{
    		if (randomFile != null)
    		{
    			try
				{
    				randomFile.close();
				}
    			catch (IOException e)
				{
				}
    		}
    	}
    	
    	return success;
	}
}
