/*
 * Robolectric tests that walk the splash, the main menu and the track list activity with its
 * player, seek bar, options menu and about dialog. Before each test, every media source is set to
 * report LENGTH, and most tests then open the list through openList. They act through small
 * helpers, each of which idles the main looper afterwards so posted work and layout finish before
 * anything is asserted. Player state is read directly from the list's sound field. Some tests
 * combine shadow-clock advances with real sleeps, because the position updates come from a
 * background thread that posts to the main looper.
 */
package com.elrilia.eenglish2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final int LENGTH = 125000; // 2 min 5 s, written "5 : 2" by SoundTime

    /**
     * Set only by openList, so any test that reads it must call openList first or it stays null.
     */
    MainActivity1 list;

    @Before
    public void tellPlayerTheTracks() {
        // Every data source a player opens then reports LENGTH ms with no preparation delay; one
        // test replaces this provider, and the next test's setup puts it back.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
    }

    void openList() {
        list = Robolectric.buildActivity(MainActivity1.class).setup().get();
        shadowOf(getMainLooper()).idle(); // lays out the list's rows
    }

    String text(int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    void tapRow(int position) {
        ListView rows = list.findViewById(R.id.listView2);
        // Uses the laid-out child at that index as the clicked view, which matches the adapter
        // position only while the list sits at its top; the position also serves as the row id.
        rows.performItemClick(rows.getChildAt(position), position, position);
        shadowOf(getMainLooper()).idle();
    }

    void click(int id) {
        list.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    boolean chooseMenuItem(int id) {
        // A fresh menu is inflated through the activity's own onCreateOptionsMenu on each call, so
        // findItem sees the ids the activity defines.
        MenuBuilder menu = new MenuBuilder(list);
        list.onCreateOptionsMenu(menu);
        boolean handled = list.onOptionsItemSelected(menu.findItem(id));
        shadowOf(getMainLooper()).idle();
        return handled;
    }

    Intent nextStarted() {
        // Each call removes one recorded start, so successive calls return successive starts and
        // then null.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void splashShowsZoomingImageThenOpensMainMenuAndFinishes() throws InterruptedException {
        // Torn down at once, so that the last check can show a splash left early starts nothing.
        Robolectric.buildActivity(Splash1.class).setup().pause().stop().destroy(); // left at once
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        ImageView image = splash.findViewById(R.id.imageView);
        assertNotNull(image.getDrawable());
        assertTrue(shadowOf(image).getAnimations().get(0) instanceof ScaleAnimation);
        assertFalse(splash.isFinishing());
        // Real time past the splash delay, then idling, so that its posted start runs.
        Thread.sleep(5500);
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity()); // none from the splash that was left
    }

    @Test
    public void mainMenuButtonOpensTrackList() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.button).performClick();
        assertEquals(MainActivity1.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trackListShows115RowsWithTitlesAndImagesUnderActionBarWithIcon() {
        openList();
        ListView rows = list.findViewById(R.id.listView2);
        assertEquals(115, rows.getAdapter().getCount());
        // The last row is built directly from the adapter, because only the first rows are laid
        // out as children.
        View first = rows.getChildAt(0), last = rows.getAdapter().getView(114, null, rows);
        assertEquals("Track  - 01", ((TextView) first.findViewById(R.id.textView_title)).getText().toString());
        assertEquals("Teacher Track - 115", ((TextView) last.findViewById(R.id.textView_title)).getText().toString());
        for (View row : new View[] {first, last}) {
            ImageView image = row.findViewById(R.id.imageView);
            // Gives each image up to 50 steps of 100 ms, 5 s of looper time, to appear, instead of
            // assuming it is set synchronously.
            for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertNotNull(image.getDrawable());
        }
        ActionBar bar = list.getSupportActionBar();
        assertTrue(bar.isShowing());
        // The DISPLAY_SHOW_HOME bit set means the bar shows its home icon area.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME) != 0);
    }

    @Test
    public void tappingRowPlaysItsTrackAndSeekBarFollows() throws InterruptedException {
        openList();
        // Index 2 is the third track, so the player title ends in 03.
        tapRow(2);
        assertEquals("Unit 1  Track  - 03", text(R.id.tvTitle));
        assertEquals("5 : 2", text(R.id.tvTotalTime));
        assertTrue(list.sound.isPlaying());
        // 61 s on the shadow clock gives a position of 61000 ms, shown as "1 : 1": 61 % 60 = 1
        // second and 61 / 60 = 1 minute.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        Thread.sleep(400); // the polling thread reads the position and posts it to the bar
        shadowOf(getMainLooper()).idle();
        // Progress is in milliseconds, so it is divided down to whole seconds before comparing.
        assertEquals(61, ((SeekBar) list.findViewById(R.id.seekBar)).getProgress() / 1000);
        assertEquals("1 : 1", text(R.id.tvCurrentTime));
    }

    @Test
    public void playPauseAndStopActOnFirstTrackBeforeAnyTap() throws InterruptedException {
        openList();
        // A snapshot of live threads, so the final check judges only threads started by these
        // clicks.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        click(R.id.btn_play);
        assertTrue(list.sound.isPlaying());
        click(R.id.btn_pause);
        assertFalse(list.sound.isPlaying());
        click(R.id.btn_play);
        assertTrue(list.sound.isPlaying());
        click(R.id.btn_stop);
        assertFalse(list.sound.isPlaying());
        // Gives the polling threads time to see the stop and return.
        Thread.sleep(300);
        for (Thread poll : Thread.getAllStackTraces().keySet()) { // the polling threads end
            // A new thread passes only if its class name does not begin with MainActivity1's name,
            // which is what nested and anonymous classes of that activity begin with.
            assertTrue(before.contains(poll) || !poll.getClass().getName().startsWith(MainActivity1.class.getName()));
        }
    }

    @Test
    public void playAfterStopPlaysTrackAgainFromItsStart() {
        openList();
        // EMULATE makes a call in a wrong state act as a real player would rather than pass
        // silently, so an invalid play after stop shows up as not playing.
        shadowOf(list.sound).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        click(R.id.btn_play);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(R.id.btn_stop);
        click(R.id.btn_play);
        assertTrue(list.sound.isPlaying());
        // Under 1000 ms shows the track restarted, not resumed from the roughly 3 s reached before
        // stop.
        assertTrue(list.sound.getCurrentPosition() < 1000);
    }

    @Test
    public void draggingSeekBarSeeksTrackAndTimeLabelsFollow() throws InterruptedException {
        openList();
        tapRow(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(LENGTH)); // the track ends, and so
        Thread.sleep(300); // does its polling thread, which would move the bar back
        SeekBar bar = list.findViewById(R.id.seekBar);
        // Touches at mid-height: down at a quarter of the width, then move and up at half, so the
        // drag ends mid-bar.
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float x = action == MotionEvent.ACTION_DOWN ? bar.getWidth() / 4f : bar.getWidth() / 2f;
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowOf(getMainLooper()).idle();
        int progress = bar.getProgress();
        // Half the width maps to about half of 125000 ms, 62500; the 50000 to 75000 window allows
        // for the bar's padding.
        assertTrue(progress > 50000 && progress < 75000);
        assertEquals(progress, list.sound.getCurrentPosition());
        // Worked example: progress 62500 gives 62 % 60 = 2 and 62500 / 60000 = 1, which reads "2 :
        // 1".
        assertEquals(progress / 1000 % 60 + " : " + progress / 60000, text(R.id.tvCurrentTime));
        // Seeking must leave the total unchanged.
        assertEquals("5 : 2", text(R.id.tvTotalTime));
    }

    @Test
    public void shareContactPrivacyAndMoreAppsOpenTheirTargets() {
        openList();
        // Only this item's handled flag is checked; the others are judged by the intent they
        // start.
        assertTrue(chooseMenuItem(R.id.item1));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent as an extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text must carry the app's own package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.elrilia.eenglish2"));
        // Each later item reads the next recorded start, so the order of these calls matters.
        chooseMenuItem(R.id.item2);
        assertTrue(nextStarted().getData().toString().startsWith("mailto:contact@mail.example"));
        chooseMenuItem(R.id.item10);
        assertEquals("https://privacy-policy.example/english2", nextStarted().getDataString());
        chooseMenuItem(R.id.item6);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample-Dev", nextStarted().getDataString());
    }

    @Test
    public void mainMenuItemAndBackOpenMainMenuStopSoundAndToast() {
        openList();
        // Both ways out, the main menu item and Back, are checked in turn on the same list.
        for (Runnable leave : new Runnable[] {() -> chooseMenuItem(R.id.item), () -> list.onBackPressed()}) {
            // Sound is restarted in each round, so the stop is observed for both exits.
            click(R.id.btn_play);
            leave.run();
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertFalse(list.sound.isPlaying());
            // Both exits must show this same toast text.
            assertEquals("القائمة الرئيسية", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aboutShowsTitledDialogThatItsButtonCloses() {
        openList();
        chooseMenuItem(R.id.item4);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The platform title view must exist and be visible, not merely hold text.
        TextView title = about.findViewById(android.R.id.title);
        assertEquals("حول انكليزي 2", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
        // The layout's own cancel button, not Back, is what must close the dialog.
        about.findViewById(R.id.bucancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(about.isShowing());
    }

    @Test
    public void exitFinishesStopsSoundAndToasts() {
        openList();
        click(R.id.btn_play);
        chooseMenuItem(R.id.item5);
        assertTrue(list.isFinishing());
        assertFalse(list.sound.isPlaying());
        assertEquals("اتمنى التطبيق نال اعجابكم ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void totalTimeAtMinuteEdgeReadsZeroSecondsOneMinute() {
        // Overrides the per-test provider; 60000 ms gives 60 % 60 = 0 seconds and 60 / 60 = 1
        // minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        openList();
        tapRow(0);
        assertEquals("0 : 1", text(R.id.tvTotalTime));
    }

    @Test
    public void tappingSecondRowWhileFirstPlaysStopsFirstAndPlaysSecond() {
        openList();
        tapRow(0);
        MediaPlayer first = list.sound;
        tapRow(1);
        assertFalse(first.isPlaying());
        // END is the shadow's state after release, which shows the first player was released and
        // not only paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState()); // released
        // Each tapped row gets a new player object.
        assertNotSame(first, list.sound);
        assertTrue(list.sound.isPlaying());
        assertEquals("Unit 1 Track  - 02", text(R.id.tvTitle));
    }
}
