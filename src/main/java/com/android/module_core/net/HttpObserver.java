/*
 * Wraps an RxJava Observer around a network call so that a subscriber only has to implement
 * onSuccess, while this base class runs a loading dialog and turns failures into callbacks and
 * toasts. Settings live in the public fields or are copied from a Builder in the constructor.
 * onSubscribe shows the dialog. onNext records that an item arrived, hides the dialog and hands
 * the value to onSuccess. onError hides it, runs onComplete, then separates server ApiException
 * codes from transport, parsing and crypto exceptions, which handleException maps to an ApiCode.
 * The hooks onError(code, msg), onFail and onReqComplete are empty and exist to be overridden.
 */
package com.android.module_core.net;

import android.content.Intent;

import com.android.module_core.BaseApplication;
import com.android.module_core.net.api.ApiCode;
import com.android.module_core.net.api.ApiException;
import com.android.module_core.receiver.ILoginErrorReceiver;
import com.android.module_core.util.AppTools;
import com.android.module_core.util.DialogManager;
import com.android.module_core.util.LogUtil;
import com.android.module_core.util.ToastUtil;
import com.android.module_core.util.rx.RxBus;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 描述：请求回调封装类 带其他各种处理操作
 */
public abstract class HttpObserver<T> implements Observer<T> {

  public boolean isShowDialog = true;
  /**
   * Passed as the first argument of showLoadingDialog, and only read when isShowDialog is true.
   */
  public boolean isCanDialog = false;
  /**
   * Text handed to the loading dialog; it stays null with the no-argument constructor, while the
   * Builder defaults it to an empty string.
   */
  public String showText;
  public boolean isShowError = true;//错误信息是否弹框提示

  public HttpObserver() {

  }

  public HttpObserver(Builder builder) {
    // A null builder leaves every field at its declared default, and those match the Builder's
    // defaults except for showText.
    if (builder != null) {
      this.isShowDialog = builder.isShowDialog;
      this.isCanDialog = builder.isCanDialog;
      this.showText = builder.showTip;
      this.isShowError = builder.isShowError;
    }
  }

  @Override
  public void onSubscribe(Disposable d) {
    // The dialog is shown here and hidden in onNext or onError, or in onComplete when no item came,
    // and all check the same isShowDialog flag.
    if (isShowDialog) {
      DialogManager.getInstance().showLoadingDialog(isCanDialog, showText);
    }
  }

  /**
   * Set once an item arrives so onComplete does not hide the dialog a second time after onNext
   * already did; nothing ever clears it afterwards.
   */
  private boolean hasItem;

  @Override
  public void onNext(T t) {
    hasItem = true;

    if (isShowDialog) {
      DialogManager.getInstance().hideLoadingDialog();
    }
    onSuccess(t);
  }

  public abstract void onSuccess(T result);

  @Override
  public void onError(Throwable e) {
    if (isShowDialog) {
      DialogManager.getInstance().hideLoadingDialog();
    }
    // Calling onComplete here means onReqComplete runs on failure as well as on success; when no
    // item was received, onComplete also hides the dialog again.
    onComplete();
    if (e instanceof ApiException) {
      ApiException apiEx = (ApiException) e;
      // The subclass hook gets the server code and message before any special handling, including
      // for the two codes checked below.
      onError(apiEx.getCode(), apiEx.getMsg());
      // Code 998 (ERROR_LOGIN) broadcasts the login-error action limited to this app's own
      // package, then toasts the message even when isShowError is false, and returns.
      if (IHttpConstant.ERROR_LOGIN == apiEx.getCode()) {
        Intent intents = new Intent();
        intents.setAction(ILoginErrorReceiver.Companion.getLOGIN_ERROR());
        intents.addFlags(Intent.FLAG_EXCLUDE_STOPPED_PACKAGES);
        intents.setPackage(BaseApplication.Companion.getContext().getPackageName());
        BaseApplication.Companion.getContext().sendBroadcast(intents);
        ToastUtil.showShort(apiEx.getMsg());
        return;
      } else if (IHttpConstant.ERROR_REPORT_CODE == apiEx.getCode()){
        RxBus.getInstance().post(10000001, AppTools.textNull(apiEx.getMsg()));
        return;
      }
      if (isShowError) {
        ToastUtil.showShort(apiEx.getMsg());
      }
    } else {
      LogUtil.e(e.getMessage());
      // Anything not raised as an ApiException, for example a ConnectException, becomes an ApiCode
      // whose label goes to onFail and, if isShowError allows, to a toast.
      ApiCode apiCode = handleException(e);
      onFail(apiCode.label());
      if (isShowError) {
        ToastUtil.showShort(apiCode.label());
      }
    }
  }

  public void onError(int code, String msg) {

  }

  public void onFail(String label) {

  }

  @Override
  public void onComplete() {
    if (isShowDialog && !hasItem) {
      DialogManager.getInstance().hideLoadingDialog();
    }
    onReqComplete();
  }

  public void onReqComplete() {

  }

  /**
   * 异常处理
   */
  public ApiCode handleException(Throwable ex) {
    // E8000 is the fallback for a throwable that matches none of the branches. Order matters:
    // ConnectException and BindException are subclasses of SocketException, so they are tested
    // first, otherwise a refused connection would yield E4003 instead of E4002.
    ApiCode apiCode = ApiCode.E8000;
    if (ex instanceof EOFException) {
      apiCode = ApiCode.E4001;
    } else if (ex instanceof ConnectException) {
      apiCode = ApiCode.E4002;
    } else if (ex instanceof BindException) {
      apiCode = ApiCode.E4005;
    } else if (ex instanceof SocketException) {
      apiCode = ApiCode.E4003;
    } else if (ex instanceof SocketTimeoutException) {
      apiCode = ApiCode.E4004;
    } else if (ex instanceof HttpException) {
      try {
        int code = ((HttpException) ex).code();
        // For example an HTTP 404 yields E4007, while a 500 or any other status yields E4006.
        apiCode = (404 == code) ? ApiCode.E4007 : ApiCode.E4006;
      } catch (Exception e) {
        apiCode = ApiCode.E4006;
      }
    } else if (ex instanceof UnknownHostException) {
      // Shares E4001 with EOFException, so both failures show the same label.
      apiCode = ApiCode.E4001;//无网络
    } else if (ex instanceof JSONException) {
      apiCode = ApiCode.E5001;
    }  else if (ex instanceof NoSuchAlgorithmException) {
      apiCode = ApiCode.E3001;
    } else if (ex instanceof JsonParseException) {
      apiCode = ApiCode.E5003;
    } else if (ex instanceof BadPaddingException) {
      apiCode = ApiCode.E3002;
    } else if (ex instanceof InvalidKeyException) {
      apiCode = ApiCode.E3003;
    } else if (ex instanceof InvalidAlgorithmParameterException) {
      apiCode = ApiCode.E3004;
    } else if (ex instanceof NoSuchPaddingException) {
      apiCode = ApiCode.E3005;
    } else if (ex instanceof IllegalBlockSizeException) {
      apiCode = ApiCode.E3006;
    } else if (ex instanceof UnsupportedEncodingException) {
      apiCode = ApiCode.E3007;
    }
    return apiCode;
  }


  /**
   * Each setter returns the same builder so calls can be chained before the builder is passed to
   * the HttpObserver constructor.
   */
  public static class Builder {
    public boolean isShowDialog = true;
    public boolean isCanDialog = false;
    public boolean isShowError = true;
    public String showTip = "";

    public Builder setCanDialog(boolean canDialog) {
      isCanDialog = canDialog;
      return this;
    }

    public Builder setShowDialog(boolean showDialog) {
      isShowDialog = showDialog;
      return this;
    }

    public Builder setShowError(boolean showError) {
      isShowError = showError;
      return this;
    }

    public Builder setShowTip(String showTip) {
      this.showTip = showTip;
      return this;
    }
  }

}
