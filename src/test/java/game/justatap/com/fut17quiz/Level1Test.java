/*
 * Robolectric tests that drive the Level1 activity through its real views. Each test first seeds
 * the "Data" preferences with a saved "currPage" and then builds the activity. It types into the
 * answer field and clicks the check button, then inspects the pager, level label, toasts and
 * stored page. Because the pager scrolls smoothly, the label is checked only after the main looper
 * advances and computeScroll runs.
 */
package game.justatap.com.fut17quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Level1Test {

    /**
     * commit() writes synchronously, so the seeded page is in place before setup creates the
     * activity that the tests expect to open at it.
     */
    private Level1 start(int savedPage) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE)
                .edit().putInt("currPage", savedPage).commit();
        return Robolectric.buildActivity(Level1.class).setup().get();
    }

    private NonSwipeableViewPager pager(Level1 activity) {
        return activity.findViewById(R.id.view_pager);
    }

    private String label(Level1 activity) {
        return ((TextView) activity.findViewById(R.id.current_state)).getText().toString();
    }

    private void answer(Level1 activity, String name) {
        ((EditText) activity.findViewById(R.id.editText)).setText(name);
        activity.findViewById(R.id.check_btn).performClick();
    }

    /**
     * Advancing the looper a second lets the pager's scroller finish, and computeScroll applies
     * the settled position before the label is read.
     */
    private void scroll(Level1 activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager(activity).computeScroll();
    }

    @Test
    public void opensFullScreenAtLevelOneWithTheFirstPlayer() {
        Level1 activity = start(0);
        // A bitmask test, since other window flags may be set too.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("LEVEL 1/160", label(activity));
        assertNotNull(((TextView) activity.findViewById(R.id.current_state)).getTypeface());
        assertEquals("", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        assertNotNull(activity.findViewById(R.id.adView));
        // Child 0 is the first page the adapter built, and its drawable's resource id identifies
        // Level1.images[0].
        ImageView page = (ImageView) pager(activity).getChildAt(0);
        assertEquals(R.drawable.a1ronaldo, shadowOf(page.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rightAnswerMovesToTheNextLevelAndSavesIt() {
        Level1 activity = start(0);
        answer(activity, "RONALDO");
        // The current item changes at once on the click, while the label is only checked after
        // scroll.
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals("", ((EditText) activity.findViewById(R.id.editText)).getText().toString());
        scroll(activity);
        assertEquals("LEVEL 2/160", label(activity));
        // The default of -1 makes a missing key fail instead of passing as 0.
        assertEquals(1, activity.getSharedPreferences("Data", Context.MODE_PRIVATE).getInt("currPage", -1));
    }

    @Test
    public void wrongAnswerShowsTheCustomToastUntilTheFieldIsTapped() {
        Level1 activity = start(0);
        answer(activity, "MESSI");
        Toast toast = ShadowToast.getLatestToast();
        // The view id shows the custom layout was used rather than a plain text toast.
        assertEquals(R.id.customtoast, toast.getView().getId());
        assertEquals(0, pager(activity).getCurrentItem());
        activity.findViewById(R.id.editText).performClick();
        assertTrue(shadowOf(toast).isCancelled());
    }

    @Test
    public void umlautAnswerGetsAHint() {
        // Saved page 17 opens level 18, whose umlaut answer should bring the A-Z hint.
        Level1 activity = start(17);
        answer(activity, "MÜLLER");
        assertTrue(ShadowToast.showedToast("ONLY LETTERS FROM A-Z   USE: MULLER"));
    }

    @Test
    public void savedLevelOpensWithItsAnswerLimitAndUpperCase() {
        // Saved page 41 opens level 42. Typed text is uppercased and cut to the answer's length,
        // so "manolasxyz" becomes "MANOLAS", is accepted and moves the pager to page 42.
        Level1 activity = start(41);
        assertEquals("LEVEL 42/160", label(activity));
        EditText editText = activity.findViewById(R.id.editText);
        editText.setText("manolasxyz");
        assertEquals("MANOLAS", editText.getText().toString());
        activity.findViewById(R.id.check_btn).performClick();
        assertEquals(42, pager(activity).getCurrentItem());
    }

    @Test
    public void swipingDoesNotChangeTheLevel() {
        Level1 activity = start(0);
        NonSwipeableViewPager pager = pager(activity);
        // The events share down time t and move left from x=300 to x=10, far enough that an
        // ordinary ViewPager would page forward.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 100, 0));
        // Settling any scroll means the assertions cannot pass just because motion was still
        // running.
        scroll(activity);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("LEVEL 1/160", label(activity));
    }

    @Test
    public void rightAnswerOnTheLastLevelFinishesAndCancelsTheToast() {
        // Page 159 is level 160, the last one. The wrong answer first raises a toast, so the test
        // can check that finishing cancels it.
        Level1 activity = start(159);
        answer(activity, "MESSI");
        answer(activity, "CASCO");
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }
}
