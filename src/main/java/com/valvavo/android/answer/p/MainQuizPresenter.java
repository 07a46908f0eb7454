/*
 * Presenter for the quiz screen that builds animators and drives audio. It builds a wobbling
 * package, answer buttons that slide in, and two tip banners that scroll and change images each
 * round; the view receives the first two sets and starts them itself. Short sound effects play
 * through a reused MediaPlayer on a background thread. Question audio plays through an ExoPlayer
 * that attachView creates and sets to repeat one item, so attachView must run before playUrl. The
 * banner loop shares mScrollingAnim, isOpenTips and mCurrentScrollTime.
 */
package com.valvavo.android.answer.p;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.zalvabex.feichang.R;
import com.valvavo.android.answer.AppApplication;
import com.valvavo.android.answer.b.BasePresenter;
import com.valvavo.android.answer.p.contract.MainQuizContract;
import com.valvavo.android.answer.ut.ScreenUtil;

public class MainQuizPresenter extends BasePresenter<MainQuizContract.View> implements MainQuizContract.Presenter {

    private AnimatorSet mAnswerBtnAnim;
    private AnimatorSet mScrollingAnim;
    private AnimatorSet mPkgAnim;
    private Handler mQuizHandler;
    private boolean isOpenTips=true;

    @Override
    public void attachView(MainQuizContract.View view) {
        super.attachView(view);

        // The application context serves both the player and the Glide loads in the banner
        // listener.
        mContext= AppApplication.getContext();

        // A view attached again gets a new player; the one before it is released.
        if (mExoPlayer != null) {
            mExoPlayer.release();
        }
        trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter()));
        mExoPlayer = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
        // Repeat-one loops the current clip until playUrl prepares another one.
        mExoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
    }

    private MediaPlayer mediaPlayer;
    private Context mContext;
    private SimpleExoPlayer mExoPlayer;
    private DefaultTrackSelector trackSelector;

    @Override
    public void initPkgAnim(ImageView pkgIv) {

        // Each call replaces mPkgAnim. All three animators run 2000 ms and repeat forever, so the
        // set never ends by itself: rotation swings out to ±15° and ±20° and back to 0, while
        // scale pulses by 5%.
        mPkgAnim = new AnimatorSet();
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(pkgIv, "rotation", 0.0f, -15.0f, 15.0f, -20f, 20f, 0.0f);
        rotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnim.setDuration(2000);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(pkgIv, "scaleX", 1.f,1.05f,1.05f, 0.95f, 0.95f,1f);
        scaleXAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnim.setDuration(2000);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(pkgIv, "scaleY", 1.f,1.05f,1.05f, 0.95f, 0.95f,1f);
        scaleYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnim.setDuration(2000);
        mPkgAnim.playTogether( rotateAnim,scaleXAnim ,scaleYAnim);

        if (mView != null) {
            // The presenter never starts this set; the view receives it and decides when to start
            // it.
            mView.OnPkgIvAnmin(mPkgAnim);
        }
    }

    @Override
    public void initAnswerBtnAnim(TextView mLeftBtn, TextView mRightBtn) {

        mAnswerBtnAnim = new AnimatorSet();
        // Both buttons start off-screen to the right and slide to 0 in 500 ms. The right one
        // starts 40 dp farther out, so it moves faster and arrives at the same time.
        ObjectAnimator leftAnim = ObjectAnimator.ofFloat(mLeftBtn,"translationX",ScreenUtil.getScreenWidth()+ScreenUtil.dpToPx(460),0f);
        leftAnim.setDuration(500);
        ObjectAnimator rightAnim = ObjectAnimator.ofFloat(mRightBtn,"translationX",ScreenUtil.getScreenWidth()+ScreenUtil.dpToPx(500),0f);
        rightAnim.setDuration(500);
        mAnswerBtnAnim.playTogether(leftAnim,rightAnim);

        if (mView != null) {
            mView.OnAnswerBtnAmin(mAnswerBtnAnim);
        }
    }

    @Override
    public void initTopScollAnim(ImageView mTopScollTips1, ImageView mTopScollTips2) {

        if (mQuizHandler == null) {
            mQuizHandler = new Handler();
        }

        mScrollingAnim=new AnimatorSet();
       // Each banner travels from 0 to screen width plus 215 dp to the left at linear speed over
       // 18 s. The first waits 8 s, so the two are staggered and a round lasts 26 s.
       ObjectAnimator scollTips1=ObjectAnimator.ofFloat(mTopScollTips1,"translationX",0,-ScreenUtil.getScreenWidth()-ScreenUtil.dpToPx(215));
        scollTips1.setInterpolator(new LinearInterpolator());
        scollTips1.setStartDelay(8*1000);
        scollTips1.setDuration(18*1000);
        ObjectAnimator scollTips2=ObjectAnimator.ofFloat(mTopScollTips2,"translationX",0,-ScreenUtil.getScreenWidth()-ScreenUtil.dpToPx(215));
        scollTips2.setInterpolator(new LinearInterpolator());
        scollTips2.setDuration(18*1000);
        mScrollingAnim.playTogether(scollTips1,scollTips2);
        mScrollingAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTopScollTips1.setVisibility(View.VISIBLE);
                mTopScollTips2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The counter starts at 1, so the first finished round makes it 2 and loads images
                // 3 and 4. A count of 7 loads 13 and 14, and a count of 8 (8 % 7 = 1) wraps back
                // to 1 and 2.
                mCurrentScrollTime=mCurrentScrollTime+1;
                if (mTopScollTips1 != null && mTopScollTips2 != null) {
                    // Cycle through the seven pairs of tip images
                    int scrollTips1;
                    int scrollTips2;
                    if (mCurrentScrollTime%7==1) {
                        scrollTips1 = R.drawable.quiz_img_top_toast1_fcct;
                        scrollTips2 = R.drawable.quiz_img_top_toast2_fcct;
                    }else if (mCurrentScrollTime%7==2) {
                        scrollTips1= R.drawable.quiz_img_top_toast3_fcct;
                        scrollTips2= R.drawable.quiz_img_top_toast4_fcct;
                    }else if (mCurrentScrollTime%7==3) {
                        scrollTips1= R.drawable.quiz_img_top_toast5_fcct;
                        scrollTips2= R.drawable.quiz_img_top_toast6_fcct;
                    }else if (mCurrentScrollTime%7==4) {
                        scrollTips1= R.drawable.quiz_img_top_toast7_fcct;
                        scrollTips2= R.drawable.quiz_img_top_toast8_fcct;
                    }else if (mCurrentScrollTime%7==5) {
                        scrollTips1= R.drawable.quiz_img_top_toast9_fcct;
                        scrollTips2= R.drawable.quiz_img_top_toast10_fcct;
                    }else if (mCurrentScrollTime%7==6) {
                        scrollTips1= R.drawable.quiz_img_top_toast11_fcct;
                        scrollTips2= R.drawable.quiz_img_top_toast12_fcct;
                    }else {
                        scrollTips1= R.drawable.quiz_img_top_toast13_fcct;
                        scrollTips2= R.drawable.quiz_img_top_toast14_fcct;
                    }
                    Glide.with(mContext).load(scrollTips1).into(mTopScollTips1);
                    Glide.with(mContext).load(scrollTips2).into(mTopScollTips2);
                    // The next round starts only while tips are switched on; otherwise the banners
                    // stay where they stopped.
                    if (isOpenTips) {
                        mScrollingAnim.start();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Hidden only on cancel; end() leaves them visible.
                mTopScollTips1.setVisibility(View.GONE);
                mTopScollTips2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    private int mCurrentScrollTime=1;
    @Override
    public void setPlayScollAnim(boolean isOpen) {
        if (isOpen) {
            isOpenTips=true;
            if (mScrollingAnim != null) {
                mScrollingAnim.start();
            }
        }else{
            // The flag is cleared before end() because end() fires onAnimationEnd, which would
            // otherwise restart the loop.
            isOpenTips=false;
            if (mScrollingAnim != null) {
                mScrollingAnim.end();
            }
        }
    }

    @Override
    public void playRawFile(int mp3, Context context) {

        // The player is set up on a new thread because prepare() loads synchronously.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    // Reset returns the shared player to idle so a new source can be set.
                    mediaPlayer.reset();
                    AssetFileDescriptor afd = context.getResources().openRawResourceFd(mp3);
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                            afd.getLength());

                    afd.close();
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    }
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Paused rather than released so the next call can reuse the player.
                            mediaPlayer.pause();
                        }
                    });

                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            if (mediaPlayer != null) {
                                mediaPlayer.reset();
                            }
                            // Returning false makes MediaPlayer also call the completion listener
                            // after the error.
                            return false;
                        }
                    });

                } catch (Exception e) {
                    // Failures are only logged; no sound plays.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void playUrl(String mAudioUrl) {
        // Audio ids up to 40 are bundled as assets, the rest are streamed
        String musicUrl =
                Long.parseLong(mAudioUrl) <= 40 ? "asset:///quiz_audio/" + mAudioUrl + ".mp3"
                        : "http://cdn.quizaudio.example/audio/music/" + mAudioUrl + ".mp3";
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, mContext.getString(R.string.app_name_release)), null);
        Uri uri = Uri.parse(musicUrl);
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        // Preparing a new source replaces whatever the player held before; it starts as soon as
        // enough is buffered. mExoPlayer is null until attachView has run.
        mExoPlayer.prepare(mediaSource);
        mExoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void setPlayWhenReady(boolean playWhen) {
        // Before attachView the player is null, and then this call does nothing.
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(playWhen);
        }
    }

}
