/*
 * Hosts QAFragment at stored level 2 and answers its questions. A wrong answer gives a toast and
 * keeps the level. A right answer gives another toast, raises the level and loads the next
 * question.
 */
package com.my.app.ui.fragment.qa;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.my.app.TestSupport;
import com.my.common.data.CommonData;
import com.zalvabex.feichang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QAFragmentTest {
    @Test
    public void storedLevelQuestionWrongThenRightAnswerAndQuestionOneAfterTheLast() {
        // Set before the fragment exists, because the stored level picks the first question it
        // loads.
        CommonData.getInstance().setLevel(2);
        QAFragment fragment = QAFragment.newInstance();
        TestSupport.host(fragment);
        View view = fragment.getView();
        TestSupport.waitForText(view, R.id._TextViewQuestion, "足球比赛一场的常规时间是多少分钟？");

        TestSupport.tapAnswer(view, "80分钟");
        assertEquals("回答错误", TestSupport.latestToast());
        assertEquals(2, CommonData.getInstance().getLevel());

        TestSupport.tapAnswer(view, "90分钟");
        assertEquals("回答正确", TestSupport.latestToast());
        // The level goes from 2 to 3, and the third question follows.
        assertEquals(3, CommonData.getInstance().getLevel());
        TestSupport.waitForText(view, R.id._TextViewQuestion, "羽毛球比赛每局通常打到多少分？");

        // qa.json has no question 4: question 1 shows.
        TestSupport.tapAnswer(view, "21分");
        assertEquals(4, CommonData.getInstance().getLevel());
        TestSupport.waitForText(view, R.id._TextViewQuestion, "一支篮球队在场上有几名队员？");
    }
}
