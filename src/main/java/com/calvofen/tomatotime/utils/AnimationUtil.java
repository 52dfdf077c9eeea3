/*
 * Static helpers for view animation. The build methods only create an ObjectAnimator on a named
 * property and leave duration and start to the caller. The start methods also configure the
 * animator and start it, and return it so it can be cancelled. All rotateView overloads funnel
 * into one method that plays a rotation resource. startShakeAnimation chains grow, swing and
 * shrink animators through end listeners.
 */
package com.calvofen.tomatotime.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.calvofen.tomatotime.R;

public class AnimationUtil {
    public static final String ANIMATOR_PROPERTY_SCALE_X = "scaleX";
    public static final String ANIMATOR_PROPERTY_SCALE_Y = "scaleY";
    public static final String ANIMATOR_PROPERTY_TRANSLATION_X = "translationX";
    public static final String ANIMATOR_PROPERTY_TRANSLATION_Y = "translationY";
    public static final String ANIMATOR_PROPERTY_ROTATION = "rotation";
    public static final String ANIMATOR_PROPERTY_ALPHA = "alpha";


    /**
     * Follows ObjectAnimator.ofFloat: one value animates from the current translationX to it,
     * several act as keyframes.
     */
    public final static ObjectAnimator buildTranslationXObjectAnimator(View view,
                                                                            float... values) {
        return ObjectAnimator.ofFloat(view, ANIMATOR_PROPERTY_TRANSLATION_X, values);
    }

    public final static ObjectAnimator buildTranslationYObjectAnimator(View view,
                                                                            float... values) {
        return ObjectAnimator.ofFloat(view, ANIMATOR_PROPERTY_TRANSLATION_Y, values);
    }

    /**
     * Duration scales with the angle still to turn at 50 ms per 180 degrees: from 0 to 180 gives
     * 50 ms, from 0 to 360 gives 100 ms, and a view already at valueTo gets 0 ms.
     */
    public static void reverseVertical(View view, float valueTo) {
        ObjectAnimator flipHorizontal = ObjectAnimator.ofFloat(view, ANIMATOR_PROPERTY_ROTATION, valueTo);
        flipHorizontal.setDuration((long) (Math.abs(view.getRotation() - valueTo) / 180f * 50f));
        flipHorizontal.start();
    }

    /**
     * Duration 0 keeps the duration set in the animation resource, with no listener.
     */
    public static void rotateView(final Context context, final View view) {
        rotateView(context, view, 0, null);
    }

    public static void rotateView(final Context context, final View view, final int duration) {
        rotateView(context, view, duration, null);
    }

    /**
     * Defaults to a LinearInterpolator for a constant rotation speed.
     */
    public static void rotateView(final Context context, final View view, final int duration, final Animation.AnimationListener listener) {
        rotateView(context, view, duration, listener, new LinearInterpolator());
    }

    /**
     * 旋转视图
     *
     * @param view             需要旋转的视图
     * @param duration         动画时长，大于0时生效
     * @param interpolator     插值器
     */
    public static void rotateView(final Context context, final View view, final int duration, final Animation.AnimationListener listener, Interpolator interpolator) {
        if (view == null) {
            return;
        }
        // 加载动画
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_play_cd);
        anim.setInterpolator(interpolator);
        // Zero or negative keeps the duration from the XML resource.
        if (duration > 0) {
            anim.setDuration(duration);
        }
        anim.setAnimationListener(listener);
        view.startAnimation(anim);
    }

    public final static ObjectAnimator buildAlphaObjectAnimator(View view,
                                                                     float... values) {
        return ObjectAnimator.ofFloat(view, ANIMATOR_PROPERTY_ALPHA, values);
    }


    /**
     * Unlike buildAlphaObjectAnimator, this sets the duration and starts at once; the returned
     * animator can be used to cancel it.
     */
    public final static ObjectAnimator startAlphaObjectAnimator(View view, long duration,
                                                                     float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, ANIMATOR_PROPERTY_ALPHA, values);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

    /**
     * clearAnimation only stops view Animations such as the one from rotateView, not
     * ObjectAnimators from the other helpers.
     */
    public static void stopAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    public static void startShakeAnimation(View view) {
        startShakeAnimation(view, -1);
    }

    /**
     * Sequence: after 1300 ms the view scales up to 1.2 over 300 ms, then swings 0, -30, 30, 0
     * degrees at 600 ms per cycle, then shrinks back to 1.0 over 300 ms. With the default of -1
     * the swing never ends on its own, so the shrink step does not run.
     */
    public static void startShakeAnimation(View view, int rotateRepeatCount) {
        if (view == null)
            return;
        final ObjectAnimator scaleToSmallX = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        final ObjectAnimator scaleToSmallY = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1.0f);
        final AnimatorSet scaleToSmallAnimatorSet = new AnimatorSet();
        scaleToSmallAnimatorSet.setDuration(300);
        scaleToSmallAnimatorSet.playTogether(scaleToSmallX, scaleToSmallY);

        final ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, -30f, 30f, 0f);
        rotation.setInterpolator(new LinearInterpolator());
        //重复次数，-1为无限循环
        rotation.setRepeatCount(rotateRepeatCount);

        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scaleToSmallAnimatorSet.start();
            }
        });
        rotation.setDuration(600);

        final ObjectAnimator scaleToBigX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f);
        final ObjectAnimator scaleToBigY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f);
        // Listening on the Y animator is enough, because both scale animators share the set's 300
        // ms and end together.
        scaleToBigY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rotation.start();
            }
        });
        final AnimatorSet scaleToBigAnimatorSet = new AnimatorSet();
        scaleToBigAnimatorSet.setDuration(300);
        scaleToBigAnimatorSet.setStartDelay(1300);
        scaleToBigAnimatorSet.playTogether(scaleToBigX, scaleToBigY);

        scaleToBigAnimatorSet.start();

    }

    /**
     * Plays back and forth forever through the given values at constant speed, so the caller must
     * cancel the returned animator; a non-positive duration keeps ObjectAnimator's default.
     */
    public final static ObjectAnimator startTranslationXObjectAnimator(View view, long duration,
                                                                       float... value) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, ANIMATOR_PROPERTY_TRANSLATION_X, value);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        if (duration > 0) {
            animator.setDuration(duration);
        }

        animator.start();
        return animator;
    }
}
