/*
 * Shows a minutes-and-seconds countdown as two FlipClockView children placed side by side. Their
 * size comes from the screen width, and their style comes from the MyClock attributes.
 * setDownCountTime stores a duration in milliseconds. updateDownCountTimer then writes it as
 * two-digit text and at once runs one updateUI step. That step flips the seconds or, at zero
 * seconds, flips the minutes and reloads the seconds. pauseDownCountTimer removes any runnable
 * posted on mHandler and resets both digits to 00, and the getters read the digits back from the
 * children.
 */
package com.calvofen.tomatotime.view.clockview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calvofen.tomatotime.R;

public class MyClockView extends RelativeLayout {

    private Handler mHandler;

    private Runnable mRunnable;

    private long totalTime;

    private float minTextSize, secTextSize;
    private int screenW, screnH;
    private FlipClockView minTextView, secTextView;
    private LayoutParams minLayoutParams;
    private LayoutParams secLayoutParams;

    /**
     * Step counter checked by updateUI. setTime2Text resets it to 0, so the next decrement gives
     * -1 and the flip logic runs.
     */
    private long outNumber = 0;
    //监听给Fragment
    private DownCountTimerListener mDownCountTimerListener;

    public MyClockView(Context context) {
        this(context, null);
    }

    public MyClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        totalTime = 0;
        initView(context, attrs);
    }

    public MyClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        totalTime = 0;
        initView(context, attrs);
    }

    /**
     * 启动计时器的所需要的时间   用给定的起始时间
     */
    public void setDownCountTime(long startTime, long endTime) {
        // Stores the difference, which is negative if endTime is before startTime, pauses, then
        // shows this time.
        this.totalTime = endTime - startTime;
        // Removes any pending runnable and clears both digits to 00 before the new time is written
        // over them.
        pauseDownCountTimer();
        updateDownCountTimer();
    }

    /**
     * @param totalTime 倒计时的时长 启动计数器的时间  修改就这里修改
     */
    public void setDownCountTime(long totalTime) {
        this.totalTime = totalTime;
        // Unlike the two-argument form, nothing is cancelled or cleared first. The total is
        // written and one update step runs.
        updateDownCountTimer();
    }

    //获取当前钟显示
    public String[] getClockRestTime() {

        //得到剩余时间
        return new String[]{
                null, null, String.valueOf(getClockMinValue()),
                String.valueOf(getClockSecValue())
        };
    }

    //获取当前分钟
    public int getClockMinValue() {
        // Reads the value the minute view currently shows, not totalTime, so it reflects any flips
        // updateUI has made since the time was set.
        return minTextView.getCurrentValue();
    }
    //获取当前秒
    public int getClockSecValue() {
        return secTextView.getCurrentValue();
    }
    //获取设置的时间数
    public long getDownCountTime() {

        return totalTime;
    }

   //得到设置的值
    private void setTime2Text(long totalTime) {
        // Whole minutes, then the leftover whole seconds. For example, 125000 ms gives min 2 and
        // sec (125000 - 120000) / 1000 = 5, shown as "02" and "05".
        long min = totalTime / (60 * 1000);
        long sec = (totalTime - min * 60 * 1000) / 1000;
        //要2位数 即可
        //min要2位数
        String minPic = min < 10 ? "0" + min : min + "";
        String secPic = sec < 10 ? "0" + sec : sec + "";
        minPic = minPic.replaceAll("[[\\s-:punct:]]", "");
        secPic = secPic.replaceAll("[[\\s-:punct:]]", "");
        //也要两位数
        minTextView.setClockTime(minPic);
        // The seconds text goes straight to both the visible and the hidden TextView of the flip
        // view, while the minutes go through setClockTime.
        secTextView.getmVisibleTextView().setText(secPic);
        secTextView.getmInvisibleTextView().setText(secPic);
        // Resetting to 0 makes the updateUI call that follows act at once.
        outNumber = 0;
    }

    /**
     * 更新倒计时
     */
    private void updateUI() {
        int value = secTextView.getCurrentValue();

        // Because setTime2Text leaves outNumber at 0, this test passes on the call that follows
        // it.
        if (--outNumber<=0){
            if (value > 0) {
                secTextView.smoothFlip();
            } else {

                //秒为0时分钟减一，分钟已为0时停在00:00
                int minValue = getClockMinValue() - 1;
                // Example: 03:00 on screen gives minValue 2, so the minutes flip and the seconds
                // are reloaded as "60" before they flip. 00:00 gives -1, so both stay at 00.
                if (minValue >= 0 && value == 0) {
                    minTextView.smoothFlip();
                    secTextView.setClockTime("60");
                } else if (minValue < 0 && value == 0) {
                    minTextView.setClockTime("00");
                    secTextView.setClockTime("00");
                    return;
                } else {
                    // Reached only when the seconds value is negative, and then nothing is
                    // flipped.
                    return;
                }
                secTextView.smoothFlip();
            }
        }

    }

    /**
     * 刷新时间数
     */
    public void updateDownCountTimer() {
        //每次修改钟的数据时,都需要判断现有数据
        setTime2Text(getDownCountTime());
        // Runs one flip step straight after the new time is written, so the display moves on once
        // for each call.
        updateUI();
    }

    /**
     * 暂停倒计时
     */
    public void pauseDownCountTimer() {
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        minTextView.setClockTime("00");
        secTextView.setClockTime("00");
    }

    /**
     * 倒计时设置监听，是给Fragment的
     */
    public interface DownCountTimerListener {
        void stopDownCountTimer();
    }

    public void setDownCountTimerListener(DownCountTimerListener downCountTimerListener) {
        mDownCountTimerListener = downCountTimerListener;
    }

    public int getScreenHeight(Context context) {
        // Raw pixel size from the context's display metrics. initView uses it for layout, and
        // onMeasure uses it as the wanted size.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public void initView(Context context, AttributeSet attrs) {
        screenW = getScreenWidth(context);
        screnH = getScreenHeight(context);
        //自定义全局属性参数
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyClock);
        // The size defaults to 150 px.
        minTextSize = typedArray.getDimension(R.styleable.MyClock_clockMinTextSize, 150);
        secTextSize = typedArray.getDimension(R.styleable.MyClock_clockSecTextSize, 150);
        int minTextColor = typedArray.getColor(R.styleable.MyClock_clockMinTextColor, 0xFFFFFFFF);
        int secTextColor = typedArray.getColor(R.styleable.MyClock_clockSecTextColor, 0xFFFFFFFF);
        Drawable minDrawable = typedArray.getDrawable(R.styleable.MyClock_clockMinBackground);
        Drawable secDrawable = typedArray.getDrawable(R.styleable.MyClock_clockSecBackground);
        // Every attribute is copied out before the TypedArray is recycled, because it must not be
        // read afterwards.
        typedArray.recycle();

        minTextView = new FlipClockView(context);
        secTextView = new FlipClockView(context);
        //给IdView赋给id
        minTextView.setId(R.id.min_sec_text_view);
        // The ids are needed because the seconds view is placed RIGHT_OF the minute view's id.
        secTextView.setId(R.id.sec_sec_text_view);

        minTextView.setClockBackground(minDrawable);
        minTextView.setClockTextSize(minTextSize);
        minTextView.setClockTextColor(minTextColor);
        secTextView.setClockBackground(secDrawable);
        secTextView.setClockTextSize(secTextSize);
        secTextView.setClockTextColor(secTextColor);
        // Worked sizes for a screen 1080 px wide: each square view is 399 px, the outer margins
        // are 108 px, the top margin is 216 px, and left / 3 gives 36 px on each side of the gap
        // between the views.
        int imageWidth = (int) (0.37 * screenW);
        int left = (int) (0.1 * screenW);
        int top = (int) (0.2 * screenW);
        minLayoutParams = new LayoutParams(imageWidth, imageWidth);
        minLayoutParams.setMargins(left, top, left / 3, 0);
        minLayoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        minLayoutParams.addRule(CENTER_VERTICAL);
        addView(minTextView, minLayoutParams);
        //左中
        //secTextView在minTextView右侧
        secLayoutParams = new LayoutParams(imageWidth, imageWidth);
        //参照
        secLayoutParams.addRule(RIGHT_OF, R.id.min_sec_text_view);  //在min之外
        secLayoutParams.addRule(CENTER_VERTICAL);
        secLayoutParams.setMargins(left / 3, top, left, 0);
        addView(secTextView, secLayoutParams);

        // Both views show 00 until a time is set.
        minTextView.setClockTime("00");
        secTextView.setClockTime("00");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children. The view's own size is then replaced by the screen size,
        // which resolveSize limits to what the parent's spec allows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设定viewgroup 需要规定边界宽和高
        setMeasuredDimension(resolveSize(screenW, widthMeasureSpec), resolveSize(screnH, heightMeasureSpec));

    }


}
