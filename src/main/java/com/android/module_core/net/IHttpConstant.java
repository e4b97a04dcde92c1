package com.android.module_core.net;

/**
 * 接口一些常量
 */

public interface IHttpConstant {

  int HTTP_REQUEST_CODE = 200;//网络请求返回码

  /**
   * HttpObserver.onError compares against this to send the login-error broadcast.
   */
  int ERROR_LOGIN = 998;//token错误

  int ERROR_REPORT_CODE = 1017;//要举报
}
