/*
 * Builds the prize-sharing image and hands it to a listener or to the app's share manager.
 * getShareNetPic loads the prize picture with Glide at a fixed dp size and passes it to
 * getShareMergeResultImage. That method runs mergeResultBitmap and a quality compression on an io
 * thread and delivers the result on the main thread. mergeResultBitmap layers the prize picture
 * and a colour bar onto a background chosen by the model, then draws the centred prize title.
 * Failures end either in the listener's onImageFail or, with no listener, in a toast and dismissal
 * of the share loading.
 */
package com.calvofen.tomatotime.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvofen.tomatotime.R;
import com.calvofen.tomatotime.manager.AppShareManager;
import com.calvofen.tomatotime.model.ShareModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShareImageHelper {

    /**
     * 默认图片高度
     */
    public static final int DEFAULT_IMG_HEIGHT = 1920;
    /**
     * 默认图片宽度
     */
    public static final int DEFAULT_IMG_WIDTH = 1080;

    /**
     * 默认的缩放比例
     */
    public static final double DEFAULT_SCALE = (double) DEFAULT_IMG_WIDTH / DEFAULT_IMG_HEIGHT;

    /**
     * COEFFICIENT_DEFAULT is not used.
     */
    public static final double COEFFICIENT_DEFAULT = 1;

    /**
     * 网络图片默认的宽度
     */
    public static final int DEFAULT_NET_IMG_WIDTH = 126;

    /**
     * 网络图片默认的高度
     */
    public static final int DEFAULT_NET_IMG_HEIGHT = 119;

    /**
     * 网络图片默认的缩放比例
     */
    public static final double DEFAULT_NET_IMG_SCALE = (double) DEFAULT_NET_IMG_WIDTH / DEFAULT_NET_IMG_HEIGHT;

    /**
     * 临时文件名
     */
    public static final String TEMP_FILE_NAME = ".temp";

    /**
     * Callback for the built image; when a listener is given, it takes the place of the default
     * share and toast handling in onSuccess and onFail.
     */
    public interface OnImageResultListener {
        void onImageReady(Bitmap bitmap);

        void onImageFail();
    }
    /**
     * 计算虚拟背景的实际高度
     */
    private static int calculateRealSize() {
        // Caps the screen height at DEFAULT_IMG_HEIGHT: a 2340-pixel screen gives 1920, and a
        // 1280-pixel screen gives 1280.
        int viewHeight = UIUtils.getScreenHeight();
        int realHeight;
        if (viewHeight >= DEFAULT_IMG_HEIGHT) {
            realHeight = DEFAULT_IMG_HEIGHT;
        } else {
            realHeight = viewHeight;
        }
        return realHeight;
    }

    public static void getShareMergeResultImage(final Context context, final ShareModel shareModel,
                                                final Bitmap drawableAbove,
                                                final OnImageResultListener onImageResultListener) {


        // The merge and the compression run inside the emitter on Schedulers.io(), so an exception
        // thrown here is delivered to onError below on the main thread.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            Bitmap bitmap = mergeResultBitmap(context, shareModel, drawableAbove);
            // If the merge or the compression yields null, RxJava 2's create emitter signals a
            // NullPointerException instead of emitting, and the failure reaches onError. The
            // merged bitmap is recycled only after the compressed one has been emitted.
            Bitmap shareBitmap = BitmapUtil.qualityCompress(bitmap, 80);
            emitter.onNext(shareBitmap);
            BitmapUtil.recycleBitmap(bitmap);

            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {


            }

            // With no listener, the image goes to onSuccess, which shares it through
            // AppShareManager using the manager's current share type.
            @Override
            public void onNext(Bitmap shareBitmap) {
                if (shareBitmap == null) {

                    if (onImageResultListener != null) {
                        onImageResultListener.onImageFail();
                    } else {
                        onFail(context);
                    }
                    return;
                }
                if (onImageResultListener != null) {
                    onImageResultListener.onImageReady(shareBitmap);
                } else {
                    onSuccess(context, shareBitmap);
                }

            }

            @Override
            public void onError(Throwable e) {
                if (onImageResultListener != null) {
                    onImageResultListener.onImageFail();
                } else {
                    onFail(context);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Glide is asked for the prize picture resized to 126 by 119 dp, converted to pixels. Only a
     * successful load continues to the merge path, with the loaded bitmap as the layer drawn over
     * the background.
     */
    public static void getShareNetPic(Context context, final ShareModel shareModel,
                                      final OnImageResultListener onImageResultListener) {

        RequestOptions options = new RequestOptions();
        int netImgWidth = UIUtils.dip2px(context, DEFAULT_NET_IMG_WIDTH);
        int netImgHeight = UIUtils.dip2px(context, DEFAULT_NET_IMG_HEIGHT);
        options = options.override(netImgWidth, netImgHeight);


        GlideUtil.loadImage(context, shareModel.getPrizeUrl(), options, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                getShareMergeResultImage(context, shareModel, bitmap, onImageResultListener);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // As on the merge path, a load failure with no listener shows the failure toast and
                // dismisses the share loading.
                if (onImageResultListener != null) {
                    onImageResultListener.onImageFail();
                } else {
                    onFail(context);
                }
            }

        });
    }

    private static void onSuccess(Context context, Bitmap shareBitmap) {
        if (null != shareBitmap) {
            AppShareManager.getInstance().umengShareAction(AppShareManager.getInstance().getType(), null, shareBitmap);
        } else {
            onFail(context);
        }
    }


    private static void onFail(Context context) {
        ToastUtil.showToast(context, R.string.prize_share_error);
        AppShareManager.getInstance().dismissLoading();
    }

    /**
     * Returns null for a null model, a background that fails to decode, a null prize picture, or
     * any exception while drawing. The layers are built with BitmapUtil.mergeBitmap: the prize
     * picture goes on the background at 110 and 108 dp, then the colour bar goes on that result at
     * 55 and 80 dp.
     */
    public static Bitmap mergeResultBitmap(Context context, ShareModel shareModel,
                                           Bitmap drawableAbove) {
        if (null == shareModel) {
            return null;
        }
        int id = shareModel.getBgResId();
        int colourBar = shareModel.getColourBarId();
        String prizeName = shareModel.getPrizeTitle();

        Bitmap background = BitmapFactory.decodeResource(context.getResources(), id);
        Bitmap bottom = BitmapFactory.decodeResource(context.getResources(), colourBar);

        if (background == null || drawableAbove == null) {
            return null;
        }
        Bitmap mergeResultBitmap = null;

        Bitmap backgroundWithPrize = BitmapUtil.
                mergeBitmap(background, drawableAbove, UIUtils.dip2px(context, 110), UIUtils.dip2px(context, 108));
        Bitmap result = BitmapUtil.
                mergeBitmap(backgroundWithPrize, bottom, UIUtils.dip2px(context, 55), UIUtils.dip2px(context, 80));


        try {
            int cropWidth = result.getWidth();
            int cropHeight = result.getHeight();
            //裁剪后留白的尺寸
            int markW = UIUtils.dip2px(context, 30);
            // Draws the layered image onto a new bitmap of the same size and config, which
            // receives the title text.
            mergeResultBitmap = Bitmap.createBitmap(cropWidth, cropHeight,
                    result.getConfig());
            Canvas canvas = new Canvas(mergeResultBitmap);
            canvas.drawBitmap(result, 0, 0, null);

            canvas.save();
            //设置画笔
            Paint pt = new Paint();
            pt.setStrokeWidth(50);
            pt.setAlpha(255);
            //寘入文字
            pt.setColor(context.getResources().getColor(R.color.white));
            //在Y坐标下为（x,y）的地方画上内容为text的文字
            pt.setTextSize(UIUtils.dip2px(context, 24));
            float w = pt.measureText(prizeName);
            // Centres the title horizontally. On a 1080-pixel-wide result, a title measuring 400
            // pixels starts at 340. The baseline sits 325 dp from the top.
            float left = (cropWidth - w) / 2;
            canvas.drawText(prizeName, left, UIUtils.dip2px(context, 325), pt);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return mergeResultBitmap;
    }


}
