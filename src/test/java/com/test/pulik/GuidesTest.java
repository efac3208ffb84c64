/*
 * Robolectric tests of MainActivity's guides screen: start() sets the activity up and idles the
 * main looper so both lists are laid out, and the helpers reach rows by adapter position. The
 * tests cover list counts and texts under the default locale and a ru device, the panels a tapped
 * row opens, the news pager's indicator, and the offline screen.
 */
package com.test.pulik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.pulik.adpt.ApplicationS;
import com.test.pulik.adpt.LinePagerIndicatorDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

    @Test
    public void sixGuidesAndThreeNewsInEnglish() {
        MainActivity main = start();
        assertEquals(6, guides(main).getAdapter().getItemCount());
        assertEquals(3, news(main).getAdapter().getItemCount());
        assertEquals("Gonzos Quest", text(item(guides(main), 0), R.id.gm_ttl));
        assertEquals("Cool slots", text(item(guides(main), 0), R.id.gm_lbl));
        assertEquals("Application release", text(item(news(main), 0), R.id.nw_ttl));
        // The English texts come with a lang of "uk"; the ru test below expects "ru".
        assertEquals("uk", ApplicationS.lang);
    }

    /**
     * The ru qualifier switches resources to Russian for this test only.
     */
    @Test
    @Config(qualifiers = "ru")
    public void russianTextsUnderARussianDevice() {
        MainActivity main = start();
        assertEquals(6, guides(main).getAdapter().getItemCount());
        assertEquals("Релиз приложения", text(item(news(main), 0), R.id.nw_ttl));
        assertEquals("ru", ApplicationS.lang);
    }

    @Test
    public void aTappedGuideShowsItsPanelUntilClosed() {
        MainActivity main = start();
        // Position 1 is the second guide; its tap is expected to fill panel inf2 with that guide's
        // title, text and drawable slo2, and close_info2 to hide the panel with GONE.
        item(guides(main), 1).performClick();
        View panel = main.findViewById(R.id.inf2);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Resident", ((TextView) main.findViewById(R.id.ttl_info2)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.deskc_info2)).getText().toString().contains("Kluzo"));
        ImageView image = main.findViewById(R.id.im_inf2);
        assertEquals(R.drawable.slo2, shadowOf(image.getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.close_info2).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void aTappedNewsCardShowsItsFullTextUntilClosed() {
        MainActivity main = start();
        // Position 2 may not be laid out yet, and findViewHolderForAdapterPosition gives null for
        // such a position, so the list scrolls there and the looper runs first.
        news(main).scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        item(news(main), 2).performClick();
        View panel = main.findViewById(R.id.inf);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Russian Bookmakers", ((TextView) main.findViewById(R.id.ttl_info)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.deskc_info)).getText().toString().contains("League of Betting"));
        main.findViewById(R.id.close_info).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void theIndicatorMarksTheCardShown() {
        MainActivity main = start();
        RecyclerView news = news(main);
        // One Boolean per line, true when unmarked: at the start the first visible card is 0,
        // giving [false, true, true]; after scrolling to 1 the mark moves to the second line.
        assertEquals(List.of(false, true, true), inactiveLines(news));
        news.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false, true), inactiveLines(news));
    }

    @Test
    public void withoutANetworkTheNoConnectionScreenShowsAndRestarts() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity main = start();
        View restart = main.findViewById(R.id.restart);
        assertEquals(View.VISIBLE, ((View) restart.getParent()).getVisibility());
        restart.performClick();
        // The restart click is expected to start MainActivity anew and finish this instance.
        assertEquals(MainActivity.class.getName(), Waits.nextStarted(1000).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs work posted during setup, such as layout, before the tests read rows.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static RecyclerView guides(MainActivity main) {
        return main.findViewById(R.id.recycleFS);
    }

    private static RecyclerView news(MainActivity main) {
        return main.findViewById(R.id.recycleNw);
    }

    private static View item(RecyclerView list, int position) {
        // Throws NullPointerException when the position has no laid-out holder, so callers scroll
        // first where needed.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** draws the news pager's indicator and tells, line by line, whether it is drawn unmarked */
    private static List<Boolean> inactiveLines(RecyclerView news) {
        final List<Boolean> lines = new ArrayList<>();
        // This Canvas records only drawLine calls, checking each line's paint colour against
        // COLOR_INACTIVE; nothing is drawn.
        Canvas canvas = new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(paint.getColor() == LinePagerIndicatorDecoration.COLOR_INACTIVE);
            }
        };
        // Decoration 0 is taken as the indicator; a fresh State is enough since its onDrawOver
        // reads only the parent's adapter, layout manager and size.
        news.getItemDecorationAt(0).onDrawOver(canvas, news, new RecyclerView.State());
        return lines;
    }
}
