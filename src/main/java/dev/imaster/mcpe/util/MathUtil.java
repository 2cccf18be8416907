/*
 * Formats a byte count for display with Android's Formatter, from either an int or a string whose
 * digits are extracted first.
 */
package dev.imaster.mcpe.util;

import android.content.Context;
import android.text.format.Formatter;

import dev.imaster.mcpe.R;

public class MathUtil {
        public static String getFileSizeWithByte(Context context,String size){
            // Returned when no digits remain or the digits overflow int; "abc" leaves "" and
            // Integer.valueOf throws.
            String formatedSize = context.getString(R.string.MathUtil_8_0);
            try{
                size = size.replaceAll("\\D+","").replaceAll("\r","").replaceAll("\n","").trim();
                int intSize = Integer.valueOf(size);
                if(intSize>=0)
                    formatedSize = Formatter.formatFileSize(context,intSize);
            }catch(Exception e){
            }

            return formatedSize;
        }
        public static String getFileSizeWithByte(Context context,int size) {
            String formatedSize = "";
            try{
                // Negative sizes give an empty string.
                if(size>=0)
                    formatedSize = Formatter.formatFileSize(context,size);
            }catch(Exception e){
            }

            return formatedSize;
        }

}
