/*
 * Retrofit converter that turns the string produced by BaseRequest.toString into an
 * ApiRequestModel serialized as JSON. It accepts only a String that holds valid JSON with a
 * baseRequest field. When requireEncode is true, the whole string is encrypted with AES.encrypt
 * using the key chosen by keyType, and that key type is recorded in the model. Otherwise the plain
 * string becomes the body. Any other input is rejected with a RuntimeException.
 */
package dev.imaster.mcpe.common.http.converter;

import com.google.gson.Gson;

import dev.imaster.mcpe.common.model.base.ApiRequestModel;
import dev.imaster.mcpe.common.utils.CommonUtils;
import dev.imaster.mcpe.util.AES;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final String UTF_8 = "UTF-8";

    private final Gson gson;
    private final Type mType;

    public GsonRequestBodyConverter(Type type) {
        this.gson = new Gson();
        this.mType = type;
    }

    @Override
    public RequestBody convert(T t) throws IOException {
        //实现BaseRequest的toString 并转换成JSON
        ApiRequestModel apiRequestModel = null;
        // A body that is not a String is rejected, so Retrofit methods using this converter must
        // be passed the request's toString result.
        if (t instanceof String) {
            try {
                String baseRequestStr = t.toString();
                if (CommonUtils.isGoodJson(baseRequestStr)) {
                    JSONObject object = new JSONObject(t.toString());
                    if (object.has("baseRequest")) {
                        // getString throws a JSONException if requireEncode is absent;
                        // JSONException is a checked exception, so the catch below rethrows it
                        // wrapped in an IOException.
                        boolean requireEncode = Boolean.parseBoolean(object.getString("requireEncode"));
                        if (requireEncode) {
                            if (object.has("keyType")) {
                                int keyType = object.getInt("keyType");
                                // keyType 1 selects CommonUtils.getKey(1). Every other value, for
                                // example 0 or 2, falls to the default and uses getKey(0), while
                                // the original keyType is still stored in the model.
                                switch (keyType){
                                    case 1:
                                        String key1 = CommonUtils.getKey(1);
                                        apiRequestModel = new ApiRequestModel();
                                        apiRequestModel.setKeyType(keyType);
                                        apiRequestModel.setBody(AES.encrypt(t.toString(), key1));
                                        break;
                                    default:
                                        String key0 = CommonUtils.getKey(0);
                                        apiRequestModel = new ApiRequestModel();
                                        apiRequestModel.setKeyType(keyType);
                                        apiRequestModel.setBody(AES.encrypt(t.toString(), key0));
                                        break;
                                }

                            } else {
                                // With no keyType the model stays null, Gson serializes it as
                                // null, and the request body becomes the text null.
                                apiRequestModel = null;
                            }
                        } else {
                            apiRequestModel = new ApiRequestModel();
                            apiRequestModel.setBody(t.toString());
                        }

                    } else {
                        throw new RuntimeException("RequestParam must implement BaseRequest and convert into String");
                    }
                } else {
                    throw new RuntimeException("RequestParam must implement BaseRequest and convert into String");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // RuntimeExceptions, including the validation errors thrown above, pass through
                // unchanged; other exceptions are wrapped in IOException, which convert is
                // declared to throw.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw new IOException(e);
            }
        } else {
            throw new RuntimeException("RequestParam must implement BaseRequest and convert into String");
        }
        String json = gson.toJson(apiRequestModel);
        return RequestBody.create(MEDIA_TYPE, json);
    }
}
