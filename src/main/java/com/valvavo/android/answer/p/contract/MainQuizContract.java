/*
 * Pairs a quiz presenter with its view. The presenter sets up animations on the two answer
 * buttons, the two top scroll tip images and the packet image. It also plays audio from a raw
 * resource or a URL. The view gets the built AnimatorSets back, plus callbacks to load or reload
 * the question view.
 */
package com.valvavo.android.answer.p.contract;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavo.android.answer.b.BaseContract;

public interface MainQuizContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        public void initAnswerBtnAnim(TextView leftBtn, TextView rightBtn);

        public void initTopScollAnim(ImageView topScrollTips1, ImageView topScrollTips2);

        public void initPkgAnim(ImageView packetQuizImg);

        /**
         * Turns the top tip scrolling animation on or off, depending on whether the screen is
         * showing.
         */
        public void setPlayScollAnim(boolean isOnScreen);

        public void playRawFile(int res, Context context);

        public void playUrl(String playUrl);

        public void setPlayWhenReady(boolean playWhenReady);
    }

    interface View extends BaseContract.BaseView {
        public void OnReloadQuestionView();

        public void OnLoadQuestionView();

        public void OnAnswerBtnAmin(AnimatorSet mAnswerBtnAnim);

        public void OnPkgIvAnmin(AnimatorSet pkgAnim);


    }
}
