/*
 * Wraps OkHttpUtils requests so that every request method first checks connectivity and, when
 * offline, reports CODE_NO_NET to the callback without sending anything. getWX and postGetImg hand
 * the raw body (a string or a Bitmap) straight to ParsedCallback.onSuccess. The post method and
 * the multi-file upload send the string body through handleResponse, which reads a state field and
 * parses the data field to the callback's type argument. Network errors become CODE_NET_ERROR
 * failures. Request results reach the caller only through the callback, after the request
 * completes, and never as return values.
 */
package com.drataren.xunhao.util.net;

import android.graphics.Bitmap;

import com.a.a.AppLog;
import com.google.gson.Gson;
import com.drataren.xunhao.R;
import com.drataren.xunhao.util.ImageUtil;
import com.drataren.xunhao.util.JsonUtil;
import com.drataren.xunhao.util.NetUtil;
import com.drataren.xunhao.util.SDCardUtil;
import com.drataren.xunhao.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil {
    /**
     * Status codes passed as errorCode to ParsedCallback.onFailure; CODE_SUCCESS is also the state
     * value that handleResponse treats as success.
     */
    public static final byte CODE_NET_ERROR = -1;

    public static final byte CODE_NO_NET = -2;

    public static final byte CODE_SUCCESS = 1;

    private static final boolean DEBUG = true;

    /**
     * An Integer result equal to this value is turned into a DATA_ERROR failure by
     * ParsedCallback.checkNull.
     */
    public static final int GET_INTEGER_RESULT_ERROR = -1;

    /**
     * Query parameters are gathered into a map, so a later param with the same key replaces an
     * earlier one, and null entries are logged and skipped. The response string goes to onSuccess
     * unparsed, unlike in post.
     */
    public static void getWX(String url, final ParsedCallback callback, NetParams... params) {
        AppLog.info("url = " + url);
        if (!NetUtil.isConnected()) {
            callback.onFailure(HttpUtil.CODE_NO_NET, null);
        } else {
            Map<String, String> paramsMap = new HashMap<String, String>();
            if (params != null) {
                for (NetParams param : params) {
                    if (param != null) {
                        paramsMap.put(param.getKey(), param.getValue());
                        AppLog.info(param.getKey() + "=" + param.getValue());
                    } else {
                        AppLog.error("get() param is null");
                    }
                }
            }
            GetBuilder getBuilder = OkHttpUtils.get().url(url);
            getBuilder.params(paramsMap).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    callback.onFailure(CODE_NET_ERROR, "网络错误");
                }

                @Override
                public void onResponse(String response) {
                    callback.onSuccess(response);
                }
            });
        }
    }


    /**
     * Dispatches on the integer state field: CODE_SUCCESS parses data, and any other value
     * forwards the body's errorCode and errorMsg. A null response is only logged, and the callback
     * is never invoked.
     */
    static void handleResponse(String response, ParsedCallback callback) {
        if (response == null) {
            AppLog.error("response is null");
            return;
        }
        AppLog.info(response);

        switch (JsonUtil.parseInt(response, "state")) {
            case CODE_SUCCESS:
                try {
                    String data = JsonUtil.parseString(response, "data");
                    // An empty string or empty JSON array as data is delivered as null, which the
                    // default onSuccess turns into a DATA_ERROR failure.
                    if ("[]".equals(data) || "".equals(data)) {
                        callback.onSuccess(null);
                    } else {
                        // 根据回调的泛型类型解析data
                        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                        // The type just read comes from the callback's anonymous subclass; for
                        // example, new ParsedCallback<Integer>(){...} yields Integer. A callback
                        // that is not a direct parameterized subclass fails the cast and ends in
                        // the catch as DATA_ERROR.
                        if (type.equals(Integer.class)) {
                            callback.onSuccess(JsonUtil.parseInt(data));
                        } else if (type.equals(String.class)) {
                            callback.onSuccess(JsonUtil.parseString(data));
                        } else if (type.equals(Long.class)) {
                            callback.onSuccess(JsonUtil.parseLong(data));
                        } else {
                            // Any other type, such as a model class or a generic list type, is
                            // deserialized from data with Gson.
                            Gson gson = new Gson();
                            Object obj = gson.fromJson(data, type);
                            callback.onSuccess(obj);
                        }
                    }
                } catch (Exception e) {
                    // This catch also covers exceptions thrown by the callback's own onSuccess,
                    // and each one is reported as DATA_ERROR with an empty message.
                    e.printStackTrace();
                    callback.onFailure(ToastUtil.ErrorMessageProvider.DATA_ERROR, "");
                    AppLog.error(e.getMessage());
                }
                break;
            default:
                // Every state other than CODE_SUCCESS forwards the server's errorCode and errorMsg
                // fields unchanged.
                callback.onFailure(JsonUtil.parseInt(response, "errorCode"), JsonUtil.parseString(response, "errorMsg"));
                break;
        }
    }

    /**
     * Form-encoded POST with the same null-param handling as getWX. The body goes through
     * handleResponse, so the callback receives data parsed to its type argument.
     */
    public static void post(String url, final ParsedCallback callback, NetParams... params) {
        AppLog.info("url = " + url);
        if (!NetUtil.isConnected()) {
            callback.onFailure(HttpUtil.CODE_NO_NET, null);
        } else {
            PostFormBuilder postBuilder = OkHttpUtils.post().url(url);
            if (params != null) {
                for (NetParams param : params) {
                    if (param != null) {
                        postBuilder.addParams(param.getKey(), param.getValue());
                        AppLog.info(param.getKey() + "=" + param.getValue());
                    } else {
                        AppLog.error("get() param is null");
                    }
                }
            }
            postBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    AppLog.error("网络连接有误：" + call);
                    // The user-facing message is empty only when no Call is supplied.
                    String error = call!= null? "服务器在开小差了，请稍后重试！" : "";
                    callback.onFailure(CODE_NET_ERROR, error);
                    AppLog.error(e);
                }

                @Override
                public void onResponse(String response) {
                    handleResponse(response, callback);
                }
            });
        }
    }

    /**
     * Same form POST as post, but the body is decoded into a Bitmap and passed to onSuccess
     * without handleResponse, so the callback's type should accept a Bitmap.
     */
    public static void postGetImg(String url, final ParsedCallback callback, NetParams... params) {
        AppLog.info("url = " + url);
        if (!NetUtil.isConnected()) {
            callback.onFailure(HttpUtil.CODE_NO_NET, null);
        } else {
            PostFormBuilder postBuilder = OkHttpUtils.post().url(url);
            if (params != null) {
                for (NetParams param : params) {
                    if (param != null) {
                        postBuilder.addParams(param.getKey(), param.getValue());
                        AppLog.info(param.getKey() + "=" + param.getValue());
                    } else {
                        AppLog.error("get() param is null");
                    }
                }
            }
            postBuilder.build().execute(new BitmapCallback(){
                @Override
                public void onError(Call call, Exception e) {
                    AppLog.error("网络连接有误：" + call);
                    String error = call!= null? "服务器在开小差了，请稍后重试！" : "";
                    callback.onFailure(CODE_NET_ERROR, error);
                    AppLog.error(e);
                }

                @Override
                public void onResponse(Bitmap response) {
                    callback.onSuccess(response);
                }
            });
        }
    }

    /**
     * Multipart POST of the given files plus text fields. A null fileParams array fails at once
     * with PARAMS_ERROR and sends nothing, while an empty array still sends the text fields alone.
     */
    public static void upload(final String url, final ParsedCallback callback, Map<String, String> paramMap, FileParam... fileParams) {
        AppLog.info("url = " + url);
        if (!NetUtil.isConnected()) {
            callback.onFailure(CODE_NO_NET, null);
        } else {
            PostFormBuilder postBuilder = OkHttpUtils.post();

            if (fileParams != null) {
                for (FileParam param : fileParams) {
                    // Each FileParam must be non-null here; its key and name are used as set, so
                    // the one-argument FileParam constructor leaves both null.
                    postBuilder.addFile(param.getFileKey(), param.getFileName(), param.getFile());
                }
            } else {
                callback.onFailure(ToastUtil.ErrorMessageProvider.PARAMS_ERROR,
                        ToastUtil.ErrorMessageProvider.getInstance().get(ToastUtil.ErrorMessageProvider.PARAMS_ERROR));
                return;
            }

            postBuilder.params(paramMap);

            postBuilder.url(url).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    // Unlike post, the exception's own message is passed as errorMsg.
                    callback.onFailure(CODE_NET_ERROR, e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    handleResponse(response, callback);
                }
            });
        }
    }

    /**
     * Saves the bitmap to a .png file whose path is the SD card path joined with the numeric
     * R.id.ivHead, so every call reuses the same path. It then uploads that file under fileKey
     * with the name user_avatar.png. A save failure reports DATA_ERROR and skips the upload.
     */
    public static void upload(String url, String fileKey, Bitmap bitmap, Map<String, String> params, final ParsedCallback<String> callback){
        File f = new File(SDCardUtil.getSDCardPath() + R.id.ivHead + ".png");
        AppLog.info("filePath", f.getPath());
        AppLog.info("fileName", f.getName());
        try {
            ImageUtil.saveBitmap(bitmap, f);
            HttpUtil.upload(url,callback, params, new FileParam(fileKey, f, "user_avatar.png"));
        } catch (IOException e) {
            callback.onFailure(ToastUtil.ErrorMessageProvider.DATA_ERROR, "上传图片出错");
            e.printStackTrace();
        }
    }
}
