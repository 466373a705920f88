/*
 * Drives the app end to end under Robolectric against a local Python site started for each test,
 * whose first output line is its port. The constructor points the stored domain at that site, and
 * stopSite kills it after each test. Tests launch through the splash screen with main(), then
 * follow started activities by popping intents from the application's shadow. Replies arrive on
 * worker threads, so await polls the main looper until a condition holds or about five seconds
 * pass.
 */
package com.quarono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarono.app.activities.DetailActivity;
import com.quarono.app.activities.ListfilmActivity;
import com.quarono.app.activities.ProfilesActivity;
import com.quarono.app.activities.SplashActivity;
import com.quarono.app.ultis.DataUtil;
import com.quarono.app.ultis.Prefs;

import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Prefs prefs = new Prefs(app);
    /**
     * A field initializer, so each test method gets its own process; nextLine blocks until the
     * site prints its port.
     */
    private final Process site = new ProcessBuilder("python3", "stubs/films/site.py").redirectError(ProcessBuilder.Redirect.DISCARD).start();
    private final String url = "http://localhost:" + new Scanner(site.getInputStream()).nextLine() + "/";

    public AppTest() throws Exception {
        // Set before any activity runs, so every URL the app builds points at the local site.
        prefs.putString("domain", url);
    }

    @After
    public void stopSite() {
        site.destroy();
    }

    @Test
    public void launchMakesTheSchemaStoresTheConfigAndOpensTheHomeScreenThatItGates() throws Exception {
        // The films table with its quality column must exist here, before any activity has
        // launched, or this query throws.
        app.openOrCreateDatabase("movies.db", 0, null).rawQuery("SELECT quality FROM films", null);
        Activity main = main();
        assertEquals("New films weekly", ((TextView) main.findViewById(R.id.tvNotice)).getText());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        // Advances the main looper clock by 6789 ms so that work delayed by up to that long has
        // run before the label check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6789));
        assertEquals(View.GONE, main.findViewById(R.id.tvLoadAds).getVisibility());
        // With "show" set to "0" after the config is stored, the genre strip is expected to get no
        // adapter.
        assertNull(((RecyclerView) main("show", "0").findViewById(R.id.rcGenres)).getAdapter());
        // With "version" set to 0.9, an update dialog is expected whose button opens the domain
        // plus app.apk.
        main("version", "0.9");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url + "app.apk", next().getDataString());
    }

    @Test
    public void carouselLoopsOverFiveRecentPostsWhoseFilmsShowAndAreListedNewestFirst() throws Exception {
        Activity main = main();
        ViewPager pager = main.findViewById(R.id.ultraViewpager);
        await(() -> pager.getAdapter() != null);
        Activity detail = null;
        for (int item : new int[] {6, 7}) { // the second time round
            pager.setCurrentItem(item);
            main.findViewById(R.id.btnWatch).performClick();
            // Builds the detail screen from the intent that btnWatch started; creating it records
            // the post, and its link button starts a view intent.
            detail = Robolectric.buildActivity(DetailActivity.class, next(DetailActivity.class)).setup().get();
            detail.findViewById(R.id.btnLink).performClick();
        }
        assertEquals("A sitcom.", ((TextView) main.findViewById(R.id.tvDescription)).getText());
        // The detail text joins description, views, rate and quality in the format DetailActivity
        // builds.
        assertEquals("A sitcom.\n160 views, rated 7.4, SD", ((TextView) detail.findViewById(R.id.tvDescription)).getText());
        assertEquals(url + "4", next().getDataString());
        RecyclerView films = list(ProfilesActivity.class, null);
        // One row is expected per distinct post opened above.
        assertEquals(2, posts(films));
        films.getChildAt(0).performClick();
        // The first row is the most recently inserted film, because getFilms orders by rowid
        // descending.
        assertEquals("Laugh Track", next(DetailActivity.class).getStringExtra("title"));
    }

    @Test
    public void rowsGenreStripAndSearchListTheirPosts() throws Exception {
        Activity main = main();
        ViewGroup row = main.findViewById(R.id.rcAnimation);
        assertEquals("Animation movies", ((TextView) row.getChildAt(0)).getText());
        assertEquals(2, posts((RecyclerView) row.getChildAt(1)));
        RecyclerView genres = main.findViewById(R.id.rcGenres);
        assertEquals(22, genres.getAdapter().getItemCount());
        genres.getChildAt(0).performClick();
        assertEquals(2, posts(list(ListfilmActivity.class, next(ListfilmActivity.class))));
        SearchView search = main.findViewById(R.id.svText);
        // Submitting an empty query is expected to start no activity.
        search.setQuery("", true);
        assertNull(next());
        search.setQuery("DARK signal", true);
        // The search results open in ListfilmActivity and are expected to hold exactly one post.
        assertEquals(1, posts(list(ListfilmActivity.class, next(ListfilmActivity.class))));
        // A URL string is not JSON, so convert returns null rather than an empty list.
        assertNull(new DataUtil().convert(url));
    }

    @Test
    public void installedPlayerStartsSplash() throws Exception {
        main();
        for (String added : new String[] {"com.example.other", "com.example.player"}) {
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + added)).setClass(app, PackageInstallReceiver.class));
        }
        shadowOf(Looper.getMainLooper()).idle();
        next(SplashActivity.class);
        // Across both broadcasts, exactly one activity start is expected, the splash screen.
        assertNull(next());
    }

    /** Launches the app into MainActivity, a Prefs value set over the config. */
    private Activity main(String... keyAndValue) throws InterruptedException {
        // setup runs onCreate, which sends the config request; the next intent is started from a
        // callback posted to the main looper.
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        if (keyAndValue.length > 0) {
            // Written after the config has been stored, so this value overrides the site's.
            prefs.putString(keyAndValue[0], keyAndValue[1]);
        }
        return Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms each, about five seconds; on timeout it returns silently and
        // leaves the caller's assertion to fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int posts(RecyclerView list) throws InterruptedException {
        // Returns the count at the first moment it is non-zero, or zero after the timeout.
        await(() -> list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    private Intent next() {
        // Pops a recorded started-activity intent, or returns null when none remain.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent next(Class<?> activity) {
        Intent intent = next();
        // Fails the test if the popped intent targets a different activity.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private RecyclerView list(Class<? extends Activity> activity, Intent intent) {
        ViewGroup content = Robolectric.buildActivity(activity, intent).setup().get().findViewById(android.R.id.content);
        // Expects the content's child 0 to be a MoviesViews, whose child 1 is its RecyclerView.
        return (RecyclerView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }
}
