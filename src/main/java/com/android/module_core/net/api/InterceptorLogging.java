/*
 * An OkHttp interceptor that logs each request before sending it and the response after it
 * returns, passing both through unchanged. The request log holds the method and URL, plus headers
 * and decoded parameters when there is a body; for multipart bodies only the parts without a
 * content type are printed. After chain.proceed, a 200 response is logged with elapsed time,
 * buffered size and body text, unless its subtype marks it as a file or plain text; any other
 * status logs only the URL and code as an error.
 */
package com.android.module_core.net.api;

import android.text.TextUtils;

import com.android.module_core.util.FileUtils;
import com.android.module_core.util.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * 打印日志
 */

public class InterceptorLogging implements Interceptor {

  private static final Charset UTF8 = Charset.forName("UTF-8");

  public InterceptorLogging() {

  }

  /**
   * 带有内容类型的部分视为文件 是的话不打印了
   */
  private boolean isPlainFile(MediaType mediaType) {
    // Returns true for any part whose content type is present and non-empty, so intercept skips
    // those parts and only plain form fields reach the log.
    return mediaType != null && !TextUtils.isEmpty(mediaType.toString());
  }


  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    RequestBody requestBody = request.body();
    // Taken before the request is logged, so the reported response time covers the logging as well
    // as the network round trip.
    long start = System.currentTimeMillis();
    //请求部分的日志先进行打印
    StringBuffer sb = new StringBuffer();
    if (requestBody != null) {
      if (requestBody instanceof MultipartBody) {
        sb.append(request.method() + ":" + request.url());
        sb.append("\n" + "请求头:" + "\n");
        sb.append(request.headers().toString());
        sb.append("\n参数:");
        List<MultipartBody.Part> lists =
            ((MultipartBody) requestBody).parts();
        for (int i = 0; lists != null && i < lists.size(); i++) {
          RequestBody partBody = lists.get(i).body();
          if (partBody == null || partBody != null && isPlainFile(partBody.contentType())) {
            continue;
          }
          Buffer buffer = new Buffer();
          partBody.writeTo(buffer);
          Charset charset = UTF8;
          // The charset comes from the outer multipart body's content type, not the part's own,
          // and falls back to UTF-8.
          MediaType contentType = requestBody.contentType();
          if (contentType != null) {
            charset = contentType.charset(UTF8);
          }
          String str = buffer.readString(charset);
          if (!TextUtils.isEmpty(str)) {
            try {
              Headers headers = lists.get(i).headers();
              if (headers != null) {
                sb.append(headers.toString());
              }
              // Values are URL-decoded for readability, e.g. name=a%20b is logged as name=a b; if
              // the encoding is unsupported, the raw text is kept.
              sb.append(URLDecoder.decode(str, "utf-8"));
            } catch (UnsupportedEncodingException e) {
              sb.append(str);
            }
            sb.append("\n" + "\n");
          }
        }
        // The size is the length of the whole multipart body, including the file parts that were
        // skipped, formatted by FileUtils.
        sb.append("\n当前文件大小 ——》 " + FileUtils.formatSize(requestBody.contentLength()));
        LogUtil.httpRequestText(sb.toString());
        LogUtil.d(sb.toString());
      } else {
        sb.append(request.method() + ":" + request.url());
        sb.append("\n" + "请求头:" + "\n");
        sb.append(request.headers().toString());
        sb.append("参数:" + "\n");
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        Charset charset = Charset.forName("UTF-8");
        MediaType mediaType = requestBody.contentType();
        String str = buffer.readString(mediaType != null ? mediaType.charset(UTF8) : charset);
        if (!TextUtils.isEmpty(str)) {
          try {
            // Any exception from decoding, including a malformed percent escape, falls back to
            // appending the raw body text.
            sb.append(URLDecoder.decode(str, "utf-8"));
          } catch (Exception e) {
            sb.append(str);
          }
        }
        LogUtil.httpRequestText(sb.toString());
        LogUtil.d(sb.toString());
      }
    } else {
      sb.append(request.method() + ":" + request.url());
      LogUtil.httpRequestText(sb.toString());
      LogUtil.d(sb.toString());
    }
    Response response = chain.proceed(request);
    ResponseBody responseBody = response.body();
    // Any status other than exactly 200, including 201 or 204, only gets the one-line error log in
    // the else branch.
    int code = response.code();
    //返回结果进行打印
    if (200 == code) {
      MediaType mediaType = responseBody.contentType();
      //只要请求成功 即打印
      Charset charset = UTF8;
      StringBuffer sbr = new StringBuffer();
      if (mediaType != null) {
        String type = mediaType.subtype();

        // The comparison is case-sensitive, so both PDF and pdf are listed; matching responses are
        // returned without their body being read, and only code, URL and elapsed time are logged.
        if ("form-data".equals(type) || "PDF".equals(type) || "pdf".equals(type)
            || "zip".equals(type)
            || "plain".equals(type) || "mpeg".equals(type)
            || "mp4".equals(type)
            || "xml".equals(type)) {
          LogUtil.d(sbr.append(response.code() + "-> " + request.url() + "(响应时间:" + (System.currentTimeMillis() - start)
              + "ms)\n").toString());
          return response;
        }
        charset = mediaType.charset(charset);
      }
      //获取响应体的string
      BufferedSource source = responseBody.source();
      //全部读完 放内存
      source.request(Long.MAX_VALUE);
      // Buffer is the buffered response body.
      // Clone buffer before reading from it.
      String str = source.buffer().clone().readString(charset);
      // Byte count of the fully buffered body, shown as a formatted size after the response time.
      long sizeL = 0;
      if (source.buffer() != null) {
        sizeL = source.buffer().size();
      }
      sbr.append(response.code() + "-> " + request.url() + "(响应时间:" + (System.currentTimeMillis() - start) + "ms)");
      sbr.append(" -->" + FileUtils.formatSize(sizeL));
      sbr.append("\n");
      LogUtil.httpRequestText(sbr.toString());
      if (!TextUtils.isEmpty(str)) {
        try {
          // Parsing as a JSONObject compacts the text for the log; a JSON array or a non-JSON body
          // throws here and is appended raw instead.
          JSONObject data =
              new JSONObject(str);
          LogUtil.httpResponseJson(data.toString());
          sbr.append(data.toString());
        } catch (Exception e) {
          sbr.append(str);
        }
      }
      LogUtil.d(sbr.toString());
    } else {
      // Non-200 responses are returned without their body being read.
      LogUtil.e(new StringBuffer().append(request.url()).append(" (code = ").append(response.code()).append(")").toString());
    }
    return response;
  }
}
