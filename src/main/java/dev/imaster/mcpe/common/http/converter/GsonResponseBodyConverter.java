/*
 * Retrofit converter that decrypts and parses a server response into the target type, then maps
 * the server's code to typed exceptions. A JSON body without keyType is parsed directly when its
 * code or status is 200; otherwise it is first decrypted with the getKey(0) key. A body with
 * keyType 1 has its result field decrypted with the getKey(1) key and is rebuilt by combineJson. A
 * non-JSON body is decrypted with the getKey(0) key. Bodies that reach the shared tail are parsed
 * only for accepted codes, and the finally block closes the reader and the response body.
 */
package dev.imaster.mcpe.common.http.converter;

import android.text.TextUtils;

import com.google.gson.Gson;

import dev.imaster.mcpe.common.http.exception.CommentFrequencyException;
import dev.imaster.mcpe.common.http.exception.ServerException;
import dev.imaster.mcpe.common.http.exception.TokenException;
import dev.imaster.mcpe.common.http.exception.TokenNotExistException;
import dev.imaster.mcpe.common.http.exception.UserExpiredException;
import dev.imaster.mcpe.common.http.exception.UserNoPermissionException;
import dev.imaster.mcpe.common.model.base.OriginResponseModel;
import dev.imaster.mcpe.common.utils.AESUtils;
import dev.imaster.mcpe.common.utils.CommonUtils;
import dev.imaster.mcpe.util.AES;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Gson mGson;
    private final Type type;

    public GsonResponseBodyConverter(Type type) {
        this.type = type;
        this.mGson = new Gson();
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        StringReader reader = null;
        T o = null;
        try {
            byte[] bytes = value.bytes();
            // bytes() reads the whole body into memory so the text can be examined more than once;
            // new String uses the platform default charset.
            String body = new String(bytes);

            // code stays 0 when the JSON has neither code nor status, so such a body takes the
            // decrypt branch, just as a non-200 code does.
            int code = 0;
            if (CommonUtils.isGoodJson(body)) {
                try {
                    JSONObject object = new JSONObject(body);
                    if (!object.has("keyType")) {
                        if (object.has("code")) {
                            code = object.getInt("code");
                        } else if (object.has("status")) {
                            code = object.getInt("status");
                        }
                        // A non-200 body without keyType, for example code 500, goes through
                        // getKey(0) decryption and is returned straight away, skipping the code
                        // checks in the tail. Text that is not JSON after decryption gives
                        // ServerException 1003.
                        if (code != 200) {
                            String key0 = CommonUtils.getKey(0);
                            body = AES.decrypt(body, key0);
                            if (CommonUtils.isGoodJson(body)) {
                                reader = new StringReader(body);
                                o = mGson.fromJson(reader, type);
                                return o;
                            } else {
                                throw new ServerException(1003);
                            }
                        } else {
                            reader = new StringReader(body);
                            o = mGson.fromJson(reader, type);
                            return o;
                        }
                    } else {
                        // Only keyType 1 is handled. Any other value leaves body exactly as
                        // received and passes it to the shared tail below.
                        int keyType = object.getInt("keyType");

                        switch (keyType) {

                            case 1:
                                String key1 = CommonUtils.getKey(1);
                                OriginResponseModel responseModel = mGson.fromJson(body, OriginResponseModel.class);
                                // An empty result becomes the literal text null, which combineJson
                                // writes without quotes, so the rebuilt JSON contains result:null.
                                String encodeResult = !CommonUtils.isEmpty(responseModel.getResult()) ?
                                        AESUtils.decode(key1, responseModel.getResult()) : "null";
                                responseModel.setResult(encodeResult);
                                Map<String, String> valueMap = new HashMap<>();
                                valueMap.put("code", responseModel.code);
                                valueMap.put("msg", responseModel.msg);
                                valueMap.put("result", responseModel.result);
                                // keyType is concatenated into text, so the rebuilt JSON carries
                                // it as a quoted string.
                                valueMap.put("keyType", "" + responseModel.keyType);
                                // Rebuilding inserts the decrypted result as raw JSON rather than
                                // as a quoted string, so the tail can read code and parse the
                                // whole object into the target type.
                                body = combineJson(valueMap);
                                break;
                        }
                    }

                } catch (Exception e) {
                    // ServerException from the branches above is rethrown as it is. Any other
                    // failure, such as a Gson or JSON parse error, triggers one more getKey(0)
                    // decryption of the current body, and a non-JSON result gives ServerException
                    // 1006.
                    if (e instanceof ServerException) {
                        throw (ServerException) e;
                    }
                    // 解析失败时按全局密钥解密后再解析
                    String key0 = CommonUtils.getKey(0);
                    body = AES.decrypt(body, key0);
                    if (CommonUtils.isGoodJson(body)) {
                        reader = new StringReader(body);
                        o = mGson.fromJson(reader, type);
                        return o;
                    } else {
                        throw new ServerException(1006);
                    }
                }
            } else {
                String key0 = CommonUtils.getKey(0);

                body = AES.decrypt(body, key0);
            }

            // If the body is null or empty at this point, every branch is skipped and the method
            // returns null.
            if (!TextUtils.isEmpty(body)) {
                reader = new StringReader(body);
                // If the body has no code field, or is not a JSON object, reponseCodeStr stays
                // empty and the body is parsed directly into the target type.
                String reponseCodeStr = null;
                try {
                    JSONObject object = new JSONObject(body);
                    if (object.has("code")) {
                        reponseCodeStr = object.getString("code");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(reponseCodeStr)) {
                    o = mGson.fromJson(reader, type);
                    return o;
                }
                // code must be an integer string. For example, 305 throws TokenException, 500
                // throws ServerException 1002, 201 is parsed into the target type, and an unlisted
                // code such as 404 throws ServerException 1003.
                int responsecode = Integer.parseInt(reponseCodeStr);
                if (responsecode == 304) {
                    throw new TokenNotExistException(responsecode);
                } else if (responsecode == 305) {
                    throw new TokenException(responsecode);
                } else if (responsecode == 405) {
                    throw new UserNoPermissionException(responsecode);
                } else if (responsecode == 401) {
                    throw new UserExpiredException(responsecode);
                } else if (responsecode == 409) {
                    throw new CommentFrequencyException(responsecode);
                } else if (responsecode == 500) {
                    throw new ServerException(1002);
                } else if (responsecode == 200 ||
                        responsecode == 201 ||
                        responsecode == 300 ||
                        responsecode == 604 ||
                        responsecode == 601) {
                    // The reader has not been consumed yet, because the JSONObject check parsed
                    // the body string, so Gson reads it from the start.
                    o = mGson.fromJson(reader, type);
                } else {
                    throw new ServerException(1003);
                }
                return o;
            }
        } finally {
            // The reader is closed from whichever branch created it, and the response body is
            // closed on every path, including when an exception is thrown.
            if (reader != null) {
                reader.close();
            }
            value.close();
        }
        return o;
    }

    /**
     * 组装json
     */
    public String combineJson(Map<String, String> map) {
        // Each value is written as it stands, except result, which is inserted without quotes and
        // so must already be JSON text. An empty or null code becomes 200, and an empty or null
        // msg becomes No data. Any other null is written as null, quoted for every key except
        // result. Key order follows HashMap iteration and is not fixed.
        StringBuilder builder = new StringBuilder();
        Set<Map.Entry<String, String>> set = map.entrySet();
        builder.append("{");
        if (set != null) {
            for (Map.Entry<String, String> entry : set) {
                String key = entry.getKey().toString();
                String value = null;
                if (entry.getValue() != null) {
                    if (!CommonUtils.isEmpty(entry.getValue().toString())) {
                        value = entry.getValue().toString();
                    } else {
                        if (key.equals("code")) {
                            value = "200";
                        } else if (key.equals("msg")) {
                            value = "No data";
                        }
                    }
                } else {
                    if (key.equals("code")) {
                        value = "200";
                    } else if (key.equals("msg")) {
                        value = "No data";
                    }
                }
                if (key.equals("result")) {
                    builder.append("\"" + key + "\"").append(":").append(value).append(",");
                } else {
                    builder.append("\"" + key + "\"").append(":").append("\"" + value + "\"").append(",");
                }
            }
        }

        // This cuts the trailing comma before adding the closing brace; for an empty map it would
        // cut the opening brace instead and return only }.
        return builder.toString().substring(0, builder.toString().length() - 1) + "}";
    }
}
