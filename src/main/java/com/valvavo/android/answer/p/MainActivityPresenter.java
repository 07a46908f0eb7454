/*
 * Presenter for the main screen that handles three jobs. It plays raw audio resources through one
 * lazily created MediaPlayer that is reused across calls. It builds a colored notification line
 * from a random masked surname plus a ranking and amount picked by step and withdraw mode. It
 * keeps an envelope counter refreshed on a Handler. The counter loop shares mHandler, mSpUtil and
 * one cached Runnable, so checkChaiPkgNum must run first: it creates the Handler that the Runnable
 * reposts itself on.
 */
package com.valvavo.android.answer.p;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;

import com.valvavo.android.answer.b.BasePresenter;
import com.valvavo.android.answer.p.contract.MainActivityContract;
import com.valvavo.android.answer.ut.QuizValueUtil;
import com.valvavo.android.answer.ut.SharedPreferencesUtil;
import com.valrera.android.b.XSBusiSdk;

import java.util.Random;

public class MainActivityPresenter extends BasePresenter<MainActivityContract.View> implements MainActivityContract.Presenter{

    /**
     * Lazily taken from SharedPreferencesUtil; it holds the ten per-envelope timestamps read by
     * the counter loop.
     */
    private SharedPreferencesUtil mSpUtil;
    /**
     * Cached so that every post and removeCallbacks refers to the same instance; a fresh lambda
     * per call would never match in removeCallbacks.
     */
    private Runnable mChaiPkgNumRunnable;

    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that first calls
     * checkChaiPkgNum.
     */
    private Handler mHandler;
    @Override
    public void playRawFile(Context context, int mp3) {

        // The player is set up off the calling thread because prepare() is synchronous and would
        // otherwise block the caller while the resource loads.
        new Thread(() -> {
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // Returns the shared player to the idle state so setDataSource can be called again
                // after an earlier clip.
                mediaPlayer.reset();
                AssetFileDescriptor afd = context.getResources().openRawResourceFd(mp3);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getLength());

                // MediaPlayer permits closing the descriptor once setDataSource has returned.
                afd.close();
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                }
                // Pausing rather than releasing on completion keeps the player alive for the next
                // call to reuse.
                mediaPlayer.setOnCompletionListener(mp -> mediaPlayer.pause());

                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                    }
                    // Returning false makes MediaPlayer also call the completion listener after
                    // the error.
                    return false;
                });

            } catch (Exception e) {
                // Any failure, such as a bad resource id or an I/O error, is only logged and
                // nothing is played.
                e.printStackTrace();
            }
        }).start();

    }

    private MediaPlayer mediaPlayer;
    @Override
    public void prepareNotifi(int mCurrentStep) {
        String[] name = {"王", "杨", "马", "赵", "魏", "孙", "周", "吴", "曹", "蒋"};
        // nextInt(10) yields 0 to 9, one index for each of the ten entries in name.
        int ran = new Random().nextInt(10);
        String userName = name[ran] + "**";
        // Mode 0 has four special steps and other modes have eight. For example, mode 1 at step 19
        // gives ranking 340, while mode 1 at step 20 falls through to the default amount and
        // ranking 940.
        int sdkWithdrawMode = QuizValueUtil.getInstance().getSdkWithdrawMode();

        // Ranking and amount shown depend on the withdraw mode and the current step
        String notifiValue = "300元";
        int mCurrentRanking;
        if (sdkWithdrawMode == 0) {
            if (mCurrentStep == 2) {
                notifiValue = "0.3元";
                mCurrentRanking = 100;
            } else if (mCurrentStep == 6) {
                notifiValue = "100元";
                mCurrentRanking = 120;
            } else if (mCurrentStep == 9) {
                notifiValue = "150元";
                mCurrentRanking = 160;
            } else if (mCurrentStep == 14) {
                notifiValue = "200元";
                mCurrentRanking = 240;
            } else {
                mCurrentRanking = 340;
            }

        } else {
            if (mCurrentStep == 2) {
                notifiValue = "0.3元";
                mCurrentRanking = 100;
            } else if (mCurrentStep == 6) {
                notifiValue = "70元";
                mCurrentRanking = 120;
            } else if (mCurrentStep == 9) {
                notifiValue = "100元";
                mCurrentRanking = 160;
            } else if (mCurrentStep == 14) {
                notifiValue = "130元";
                mCurrentRanking = 240;
            } else if (mCurrentStep == 19) {
                notifiValue = "150元";
                mCurrentRanking = 340;
            } else if (mCurrentStep == 24) {
                notifiValue = "170元";
                mCurrentRanking = 460;
            } else if (mCurrentStep == 29) {
                notifiValue = "190元";
                mCurrentRanking = 600;
            } else if (mCurrentStep == 34) {
                notifiValue = "210元";
                mCurrentRanking = 760;
            } else {
                mCurrentRanking = 940;
            }
        }

        // Fixed text is dark and the three variable parts use the accent color.
        Spanned mContent = Html.fromHtml("<font color='#1C1C1C'>恭喜</font>"
                + "<font color='#FF7058'>" + userName + "</font>"
                + "<font color='#1C1C1C'>，成为今日第</font>"
                + "<font color='#FF7058'>" + mCurrentRanking + "</font>"
                + "<font color='#1C1C1C'>位提现用户，成功提现</font>"
                + "<font color='#FF7058'>" + notifiValue + "</font>"
                + "<font color='#1C1C1C'>到账微信</font>");

        // The view may already be detached, in which case the line is built and dropped.
        if (mView != null) {
            mView.showNotifi(mContent);
        }
    }

    @Override
    public void checkChaiPkgNum() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        if (mSpUtil == null) {
            mSpUtil = SharedPreferencesUtil.getInstance();
        }
        // Removing before posting keeps repeated calls from running two polling loops at once.
        mHandler.removeCallbacks(getPkgNumRaunnable());
        mHandler.post(getPkgNumRaunnable());
    }

    protected Runnable getPkgNumRaunnable() {
        mSpUtil = SharedPreferencesUtil.getInstance();
        if (mChaiPkgNumRunnable == null) {
            mChaiPkgNumRunnable = () -> {

                long currentTime = QuizValueUtil.getSystemTime();
                int sdkCD = 1000 * XSBusiSdk.getChaiCD();
                int chaiPkgs = 10;
                for (int i = 1; i <= 10; i++) {
                    // A slot counts as used while its stored time lies within the last sdkCD ms; a
                    // missing key reads as 0 and counts as free. Example: cooldown 60 s, now
                    // 100000, stored 50000, and 100000 − 60000 = 40000 < 50000, so the count drops
                    // to 9.
                    if (currentTime - sdkCD < mSpUtil.getLong("envelopes_pkg_" + i, 0L)) {
                        chaiPkgs--;
                    }
                }

                if (mView != null) {
                    mView.updateChaiPkgNum(chaiPkgs + "");
                }

                // Polling continues every 2.5 s only while some slot is cooling down; once all ten
                // are free it stops until checkChaiPkgNum is called again.
                if (chaiPkgs < 10) {
                    mHandler.postDelayed(getPkgNumRaunnable(), 2500);
                }
            };

        }
        return mChaiPkgNumRunnable;
    }
}
