/*
 * Retrofit converter that reads a whole response body as a string and returns it decrypted with
 * the getKey(0) key, closing the body even when reading or decryption throws.
 */
package dev.imaster.mcpe.common.http.converter;

import dev.imaster.mcpe.common.utils.CommonUtils;
import dev.imaster.mcpe.util.AES;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class StringResponseBodyConverter implements Converter<ResponseBody, String> {
    @Override
    public String convert(ResponseBody value) throws IOException {
        try {
            String decrypted = AES.decrypt(value.string(), CommonUtils.getKey(0));  //解密
            return decrypted;
        } finally {
            value.close();
        }
    }
}
