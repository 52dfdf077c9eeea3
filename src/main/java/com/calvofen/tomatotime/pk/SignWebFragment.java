/*
 * Shows a fixed web page inside the bound container using AgentWeb and exposes a JavaScript object
 * named "app" to it. Through that object the page reads hashed device identifiers and the package
 * name, opens links in H5WebViewActivity, and starts a reward video whose result is sent back by
 * calling the page's onRewardResult with "1" or "0". The page URL seen at each finished load
 * drives the Back key: on pages ending in "reward" or "record" the page's goback runs, otherwise
 * the activity finishes.
 */
package com.calvofen.tomatotime.pk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.base.BaseFragment;
import com.calvofen.tomatotime.web.H5WebViewActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class SignWebFragment extends BaseFragment {
    public SignWebFragment() {
    }

    public static SignWebFragment newInstance() {
        return new SignWebFragment();
    }

    @BindView(R.id.content)
    RelativeLayout webContainer;
    private AgentWeb agentWeb;
    /**
     * Loaded once by initWebView and never reassigned.
     */
    private String homeUrl = "https://pk.service.example/pkapi/#/";
    /**
     * Null until the first page finishes loading; while empty, Back finishes the activity.
     */
    private String currentUrl;
    /**
     * Created at construction, so it posts to that thread's looper; JavaScript-interface calls
     * arrive on a WebView background thread.
     */
    protected Handler handler = new Handler();
    JsBridge jsBridge;
    /**
     * Reset by showRewardVideo, set by onRewarded, and read when the ad closes.
     */
    private boolean rewarded;

    @Override
    protected int getContentViewId() {
        return R.layout.web_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        initWebView();

    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A URL such as ".../#/reward" ends with "reward", so the next Back goes to the page's
            // goback instead of closing.
            currentUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return super.shouldOverrideUrlLoading(view, request);

        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed; true
        // makes it enabled from the start.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true ) {
            @Override
            public void handleOnBackPressed() {
                //兼容h5的history管理
                // A hidden tab (HomeActivity keeps it STARTED) leaves, as Back does on the other tabs.
                if (agentWeb != null && !isHidden() && !TextUtils.isEmpty(currentUrl) && (currentUrl.endsWith("reward") || currentUrl.endsWith("record"))) {
                    // Lets the page's own history step back instead of leaving the screen.
                    agentWeb.getJsAccessEntrace().quickCallJs("goback");

                } else {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * 初始化webview
     */
    private void initWebView() {
        // The web view fills the bound container.
        AgentWeb.CommonBuilder agentBuilder = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(getActivity(), R.color.text_content));
        agentBuilder.setWebChromeClient(webChromeClient);
        agentBuilder.setWebViewClient(webViewClient);
        // Uses the loading layout as the main-frame error view.
        agentBuilder.setMainFrameErrorView(R.layout.view_web_loading, -1);
        agentBuilder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        agentBuilder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);

        agentBuilder.interceptUnkownUrl();
        AgentWeb.PreAgentWeb preparation = agentBuilder.createAgentWeb();
        preparation.ready();
        // agentWeb stays null until go returns, which is why the Back handler checks it.
        agentWeb = preparation.go(homeUrl);
        // A null listener leaves downloads from the page unhandled.
        agentWeb.getWebCreator().getWebView().setDownloadListener(null);
        jsBridge = new JsBridge(getActivity());
        // Registers the bridge under "app", the name the page uses to call these methods.
        agentWeb.getJsInterfaceHolder().addJavaObject(jsBridge.getAppName(), jsBridge);
    }

    private class JsBridge {

        /**
         * The activity argument is not kept.
         */
        public JsBridge(Activity activity) {
        }

        public String getAppName() {
            return "app";
        }

        @SuppressLint("MissingPermission")
        @JavascriptInterface
        public String getImei() {
            // Stays empty when no IMEI is available or reading it throws, for example without
            // phone permission.
            String result = "";
            try {
                String imei = PhoneUtils.getIMEI();
                if (!TextUtils.isEmpty(imei)) {
                    // Returns the MD5 digest as a 32-character hex string rather than the raw
                    // IMEI.
                    result = EncryptUtils.encryptMD5ToString(imei);
                }

            } catch (Exception e) {

            }
            return result;
        }


        @JavascriptInterface
        public String getDeviceId() {
            String deviceId = DeviceUtils.getAndroidID();
            // Returns an empty string instead of hashing an empty id.
            if (TextUtils.isEmpty(deviceId)) {
                return "";
            }
            return EncryptUtils.encryptMD5ToString(deviceId);
        }

        @SuppressLint("MissingPermission")
        @JavascriptInterface
        public String getMac() {
            String mac = DeviceUtils.getMacAddress();
            if (TextUtils.isEmpty(mac)) {
                return "";
            }
            return EncryptUtils.encryptMD5ToString(mac);
        }

        @JavascriptInterface
        public String getPkg() {
            return "com.calvofen.tomatotime";
        }

        @JavascriptInterface
        public String getOaid() {
            // Always empty, so it adds nothing to getUserId.
            return "";
        }

        /**
         * Each part is either empty or a 32-character hash, so the hashed input is 0 to 96
         * characters; when every part is empty, all such devices get the same id.
         */
        @JavascriptInterface
        public String getUserId() {
            // Joins the four values in a fixed order before hashing; changing that order changes the
            // returned id.
            return EncryptUtils.encryptMD5ToString(getOaid() + getImei() + getDeviceId() + getMac());
        }

        @JavascriptInterface
        public void onVideoReward() {
            try {
                // Moves showRewardVideo off the JavaScript thread onto the handler's looper.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        showRewardVideo();
                    }
                });

            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void browser(String url) {
            try {
                // Opens the URL in a separate H5WebViewActivity with an empty title; any exception
                // is swallowed and the page is not told.
                Intent intent = new Intent(getActivity(), H5WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "");
                ActivityUtils.startActivity(intent);

            } catch (Exception e) {

            }
        }

        @JavascriptInterface
        public void close() {

        }


    }

    /**
     * Starts one reward-video attempt at the "pk_rewardvideo" position and reports the result to
     * the page exactly once, on failure or on close.
     */
    private void showRewardVideo() {
        rewarded = false;
        RewardVideoLoader.loadRewardVideo(getActivity(), "pk_rewardvideo", new RewardVideoCallback() {
            @Override
            public void onRewarded(boolean reward) {
                // Reset at the start of each attempt, so a close reports this attempt's reward only.
                rewarded = reward;
            }

            @Override
            public void onRewardFailed() {
                // A failed load reports "0" straight away, with no close event following.
                agentWeb.getJsAccessEntrace().quickCallJs("onRewardResult", "0");
            }

            @Override
            public void onClose() {
                // Sends "1" only if a reward arrived before the close; closing before the reward,
                // for example, gives "0".
                agentWeb.getJsAccessEntrace().quickCallJs("onRewardResult", rewarded ? "1" : "0");
            }
        });
    }
}
