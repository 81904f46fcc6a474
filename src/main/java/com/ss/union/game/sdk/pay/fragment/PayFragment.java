package com.ss.union.game.sdk.pay.fragment;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialog;
import com.ss.union.game.sdk.framework.mvp.BasePresenter;
import com.ss.union.game.sdk.core.utils.AppInstallChecker;
import com.ss.union.game.sdk.core.utils.ScreenUtils;
import com.ss.union.game.sdk.core.web.WebViewConfigurator;
import com.ss.union.game.sdk.framework.utils.ToastHelper;
import com.ss.union.game.sdk.pay.callback.LGPayCallback;
import com.ss.union.game.sdk.pay.event.PayEventTracker;
import com.ss.union.game.sdk.pay.request.OrderPresenter;
import com.ss.union.game.sdk.pay.request.PayContract;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayFragment extends BaseFragment implements PayContract.FailCallback {

    private static final String LOG_TAG = "LGPayFragment";
    private static final int STATE_INTERCEPTED = 1;
    private static final int STATE_WEIXIN = 2;

    private static final String KEY_CASH_DESK_H5_URL = "cash_desk_h5_url";
    private static final String KEY_PAY_TITLE = "pay_title";
    private static final String KEY_ORDER_NO = "order_no";
    private static final String KEY_REFER = "refer";

    private View rootView;
    private View headBackView;
    private TextView headTitleView;
    private WebView webView;
    private View loadFailContainer;
    private Button reloadButton;
    private ProgressBar progressBar;

    private String cashDeskUrl;
    private String payTitle;
    private String orderNo;
    private String refer;

    /**
     * Stays -1 until some navigation picks a route and is overwritten by each later one. Only
     * STATE_WEIXIN changes behaviour, in onResume and onFail.
     */
    private int payState = -1;

    /**
     * Needs webView already looked up by initView. Lollipop and later refuse HTTP content inside
     * an HTTPS page; earlier releases keep the platform default.
     */
    private void initWebView() {
        WebViewConfigurator.with(getActivity())
                .setJavaScriptEnabled(true)
                .apply(webView);

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new PayWebViewClient());
        webView.setWebChromeClient(new PayWebChromeClient());
    }

    /**
     * Subclasses may supply another presenter, but onResume casts presenter to OrderPresenter, so
     * the override must still return one.
     */
    protected OrderPresenter createOrderPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createOrderPresenter();
    }

    @Override
    protected void initListeners() {
        headBackView.setOnClickListener(new PayFragmentBackClickListener(this));
        reloadButton.setOnClickListener(new PayFragmentReloadClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown errors are swallowed so that closing the dialog cannot crash the host. The
        // WebView is detached before it is destroyed.
        try {
            webView.stopLoading();
            webView.clearView();
            webView.removeAllViews();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
        } catch (Throwable t) {
            // do nothing
        }
    }

    /**
     * A return from the weixin app lands here, and confirmPay checks the stored order number. This
     * repeats on each resume while payState stays STATE_WEIXIN.
     */
    @Override
    public void onResume() {
        super.onResume();
        //如果已经跳转微信支付，在onResume确认微信支付结果
        if (STATE_WEIXIN == payState) {
            ((OrderPresenter) presenter).confirmPay(orderNo);
        }
    }

    @Override
    protected void initView() {
        // Lookups use resource names, so the layout from getLayoutName has to define these ids.
        rootView = findViewByName("id_lg_pay_root");
        headBackView = findViewByName("lg_pay_head_back");
        headTitleView = (TextView) findViewByName("lg_pay_head_title");
        webView = (WebView) findViewByName("lg_pay_web_view");
        loadFailContainer = findViewByName("lg_pay_loading_fail_container");
        reloadButton = (Button) findViewByName("lg_pay_loading_fail_reload");
        progressBar = (ProgressBar) findViewByName("lg_pay_progress_bar");
        initRootView(rootView);

        if (!TextUtils.isEmpty(payTitle)) {
            headTitleView.setText(payTitle);
        }

        initWebView();
        PayEventTracker.reportPayShow();
    }

    @Override
    protected void initData() {

    }

    /**
     * Opens the cash desk URL restored by parseArguments; progress and error views then follow the
     * clients set in initWebView.
     */
    @Override
    protected void loadData() {
        if (webView != null) {
            webView.loadUrl(cashDeskUrl);
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Consuming the back press routes it through cancelPay, so a cancellation is always
        // reported.
        cancelPay();
        return true;
    }


    public static PayFragment newInstance(String cashDeskH5Url, String orderNo, String refer, LGPayCallback callback) {
        Bundle args = new Bundle();
        args.putString(KEY_CASH_DESK_H5_URL, cashDeskH5Url);
        args.putString(KEY_ORDER_NO, orderNo);
        args.putString(KEY_REFER, "http://www." + refer);
        args.putString(KEY_PAY_TITLE, "收银台");
        PayFragment fragment = new PayFragment();
        fragment.setArguments(args);
        fragment.setCallback(callback);
        return fragment;
    }


    /**
     * Example: with payState 1 and msg "9000:支付成功", the callback gets "1---9000:支付成功". Without a
     * callback, nothing is sent.
     */
    private void notifyPayResult(int errorCode, String msg) {
        if (getCallback() != null) {
            ((LGPayCallback) getCallback()).onPayResult(errorCode, payState + "---" + msg);
        }
    }

    // 供支付宝H5支付回调转交支付结果
    static void dispatchAlipayResult(PayFragment fragment, H5PayResultModel payResult) {
        fragment.handleAlipayResult(payResult);
    }

    /**
     * Creates the fragment through newInstance and shows it in a FragmentDialog in one step.
     */
    public static void showPayDialog(String cashDeskH5Url, String orderNo, String refer, LGPayCallback callback) {
        new FragmentDialog(newInstance(cashDeskH5Url, orderNo, refer, callback)).show();
    }

    @Override
    protected String getLayoutName() {
        return "lg_fragment_pay";
    }

    @Override
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    protected boolean isOutsideCancelable() {
        return true;
    }

    @Override
    protected boolean parseArguments(Bundle args) {
        if (args != null) {
            cashDeskUrl = args.getString(KEY_CASH_DESK_H5_URL, "");
            payTitle = args.getString(KEY_PAY_TITLE, "");
            orderNo = args.getString(KEY_ORDER_NO, "");
            refer = args.getString(KEY_REFER, "");
            return !TextUtils.isEmpty(cashDeskUrl);
        }
        return false;
    }

    class PayWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    class PayWebViewClient extends WebViewClient {

        final PayFragment fragment = PayFragment.this;

        /**
         * loadFailed keeps the error view up when onPageFinished follows a main-frame error.
         * needsBaseUrlLoad lets the referer stub run only for the first tenpay URL.
         */
        boolean loadFailed = false;
        boolean needsBaseUrlLoad = true;


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Example: in landscape on 2340x1080, the WebView width becomes 1080.
            if (getActivity() != null &&
                    getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                final ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                //非竖屏时WebView宽度取屏幕宽高中的较小值
                layoutParams.width = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                webView.setLayoutParams(layoutParams);
            }

            if (!loadFailed) {
                loadFailContainer.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A fresh page start resets the flag and views, so the reload button brings the
            // WebView back.
            loadFailed = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (loadFailContainer != null) {
                loadFailContainer.setVisibility(View.GONE);
            }
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }

        private void showLoadFailure() {
            loadFailed = true;
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
            if (loadFailContainer != null) {
                loadFailContainer.setVisibility(View.VISIBLE);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource failures are ignored here, and only a main-frame failure hides the page.
            if (request.isForMainFrame()) {
                showLoadFailure();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Below API 23 this is the only error callback; from 23 on, failures are left to the
            // request-based overload.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showLoadFailure();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // A certificate error always cancels the load rather than continuing.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(LOG_TAG, "shouldOverrideUrlLoading: url --" + url);
            if (url.startsWith("weixin://")) {
                payState = STATE_WEIXIN;
                if (AppInstallChecker.isInstalled("com.tencent.mm")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.getInstance().show("尚未安装微信,请使用其他方式支付");
                    } catch (Exception e) {
                    }
                } else {
                    ToastHelper.getInstance().show("尚未安装微信,请使用其他方式支付");
                }
            } else {
                // Every non-weixin URL is offered to PayTask first. A claimed URL reports through
                // this callback object and is not loaded by the http path below.
                boolean intercepted = new PayTask(getActivity()).payInterceptorWithUrl(url, true, new PayH5Callback(this));
                if (intercepted) {
                    payState = STATE_INTERCEPTED;
                }

                // Non-http schemes are consumed here without loading.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return true;
                }

                if (url.contains("wx.tenpay.com")) {
                    // 微信H5支付页面需要带上Referer加载
                    if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                        // 4.4.3和4.4.4上以Referer为基础URL的页面跳转一次
                        if (needsBaseUrlLoad) {
                            // The URL is quoted as a JavaScript string so the stub page, loaded
                            // with refer as its base, can redirect to it.
                            view.loadDataWithBaseURL(refer, "<script>window.location.href=" + JSONObject.quote(url) + ";</script>",
                                    "text/html", "utf-8", null);
                            needsBaseUrlLoad = false;
                        }
                        // false hands the URL back to the WebView. needsBaseUrlLoad is now false,
                        // so later tenpay URLs skip the stub.
                        return false;
                    } else {
                        // On other releases, the referer goes in an explicit header instead.
                        Map<String, String> extraHeaders = new HashMap<String, String>(1);
                        extraHeaders.put("Referer", refer);
                        view.loadUrl(url, extraHeaders);
                    }
                    return true;
                }
                // Unclaimed http(s) pages are loaded manually, and true stops the WebView from
                // loading them a second time.
                if (!intercepted) {
                    view.loadUrl(url);
                }
                return true;
            }
            return true;
        }
    }

    /**
     * Tracks the back cancel, requests the close, then notifies the callback with 104.
     */
    final void cancelPay() {
        PayEventTracker.reportBackCancel();
        close();
        notifyPayResult(104, "用户点击返回按钮取消支付");
    }

    @Override
    public void onFail(int code, String msg) {
        // Ignored unless the flow went through a weixin hand-off, leaving the dialog open
        // otherwise.
        if (STATE_WEIXIN == payState) {
            handleResultCode(code, msg);
        }
    }

    /**
     * A null model does nothing and keeps the dialog open. "6001" becomes 104 and "9000" becomes
     * 0; any other status becomes 102 with the raw text. For example, "8000" tracks fail with
     * 8000. A null or non-numeric status throws in parseInt, which skips only the tracking call.
     */
    private void handleAlipayResult(H5PayResultModel payResult) {
        if (payResult != null) {
            String resultStatus = payResult.getResultCode();
            if (TextUtils.equals(resultStatus, "6001")) {
                PayEventTracker.reportCancel(null, 6001);
                notifyPayResult(104, "6001:用户中途取消");
            } else if (TextUtils.equals(resultStatus, "9000")) {
                PayEventTracker.reportResult("success", 9000);
                notifyPayResult(0, "9000:支付成功");
            } else {
                try {
                    PayEventTracker.reportResult("fail", Integer.parseInt(resultStatus));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyPayResult(102, resultStatus);
            }
            close();
        }
    }

    /**
     * Example: code 104 with msg "cancel" tracks a cancel and sends "2---104:cancel" while
     * payState is 2. Any code other than 0 or 104 is sent as 102. Every branch closes the dialog.
     */
    public void handleResultCode(int code, String msg) {
        if (code == 0) {
            PayEventTracker.reportResult("success", 0);
            notifyPayResult(0, "PAID:支付成功");
        } else if (code == 104) {
            PayEventTracker.reportCancel(msg, code);
            notifyPayResult(104, code + ":" +  msg);
        } else {
            PayEventTracker.reportResult("fail", code);
            notifyPayResult(102, code + ":" + msg);
        }
        close();
    }
}
