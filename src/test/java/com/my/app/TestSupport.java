package com.my.app;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvabex.feichang.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** What the screen tests share: waiting for loads, hosting, answering. */
public final class TestSupport {
    private TestSupport() {}

    /** Runs the main looper until done holds (the repositories load on worker threads). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The row at position once the list holds count rows, laid out as a frame would. */
    public static View row(RecyclerView list, int count, int position) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void waitForText(View root, int id, String text) {
        TextView view = root.findViewById(id);
        waitFor(() -> text.equals(view.getText().toString()));
    }

    /** A plain Activity holding the fragment, as a tab would. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the shown answer with this text (the screens shuffle the two). */
    public static void tapAnswer(View root, String text) {
        for (int id : new int[]{R.id._TextViewAnswer1, R.id._TextViewAnswer2}) {
            TextView answer = root.findViewById(id);
            if (text.equals(answer.getText().toString())) {
                answer.performClick();
                return;
            }
        }
        fail("answer not shown: " + text);
    }

    public static String latestToast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }
}
