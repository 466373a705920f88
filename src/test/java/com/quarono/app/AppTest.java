package com.quarono.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import com.quarono.app.model.MoviesModel;
import com.quarono.app.ultis.Prefs;

import films.FilmsSite;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's jobs, from its launcher, against the stand-in films site. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final FilmsSite site = new FilmsSite();
    private final Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());

    public AppTest() throws Exception {
        prefs.putString("domain", site.url());
    }

    @After
    public void stopSite() {
        site.stop();
    }

    @Test
    public void launchMakesTheSchema() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("movies.db").getPath();
        assertEquals(9, SQLiteDatabase.openDatabase(path, null, 0).rawQuery("SELECT * FROM films", null).getColumnCount());
    }

    @Test
    public void splashStoresTheConfigAndOpensMainWithOrWithoutIt() throws Exception {
        main();
        assertEquals("com.example.player", prefs.getString("player", null));
        site.stop();
        main();
    }

    @Test
    public void frameShowsTheNoticeAndHidesLoadingAds() throws Exception {
        MainActivity main = main();
        assertEquals("New films every Friday", text(main, R.id.tvNotice));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6789));
        assertEquals(View.GONE, main.findViewById(R.id.tvLoadAds).getVisibility());
        assertEquals(View.GONE, main("notice", "").findViewById(R.id.tvNotice).getVisibility());
    }

    @Test
    public void otherVersionPromptsAnUpdate() throws Exception {
        main("version", "0.9");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(site.url() + "app.apk", next().getDataString());
    }

    @Test
    public void gateLoadsNothing() throws Exception {
        assertNull(((RecyclerView) main("show", "0").findViewById(R.id.rcGenres)).getAdapter());
        assertNull(((RecyclerView) main("packagename", "x").findViewById(R.id.rcGenres)).getAdapter());
    }

    @Test
    public void carouselLoopsOverFiveRecentPostsAndWatchOpensOne() throws Exception {
        MainActivity main = main();
        View watch = main.findViewById(R.id.btnWatch);
        await(() -> watch.getVisibility() == View.VISIBLE);
        ViewPager pager = main.findViewById(R.id.ultraViewpager);
        pager.setCurrentItem(4);
        assertEquals("A storm.", text(main, R.id.tvDescription));
        watch.performClick();
        assertEquals("2", next(DetailActivity.class).getStringExtra("id"));
        pager.setCurrentItem(5);
        assertEquals("Night Harbour", text(main, R.id.tvTitle));
    }

    @Test
    public void rowsHoldTheirGenre() throws Exception {
        ViewGroup row = main().findViewById(R.id.rcAnimation);
        assertEquals("Animation movies", ((TextView) row.getChildAt(0)).getText());
        assertEquals(2, posts((RecyclerView) row.getChildAt(1)));
    }

    @Test
    public void genreTapListsTheGenre() throws Exception {
        RecyclerView genres = main().findViewById(R.id.rcGenres);
        assertEquals(22, genres.getAdapter().getItemCount());
        click(genres);
        assertEquals(2, posts(list(ListfilmActivity.class, next(ListfilmActivity.class))));
    }

    @Test
    public void searchListsTheFoundPostsThatOpen() throws Exception {
        SearchView search = main().findViewById(R.id.svText);
        search.setQuery("", true);
        assertNull(next());
        search.setQuery("DARK signal", true);
        RecyclerView found = list(ListfilmActivity.class, next(ListfilmActivity.class));
        assertEquals(1, posts(found));
        click(found);
        assertEquals("Dark Signal", next(DetailActivity.class).getStringExtra("title"));
    }

    @Test
    public void detailShowsTheFilmAndOpensItsLink() {
        Activity detail = detail("7");
        assertEquals("title7 description7 views7 views Rated rate7 quality7", text(detail, R.id.tvTitle) + " " + text(detail, R.id.tvDescription)
                + " " + text(detail, R.id.tvViews) + " " + text(detail, R.id.tvRate) + " " + text(detail, R.id.tvQuality));
        detail.findViewById(R.id.btnLink).performClick();
        assertEquals("link7", next().getDataString());
    }

    @Test
    public void profilesListTheOpenedFilmsNewestFirst() {
        detail("1");
        detail("2");
        detail("1");
        RecyclerView films = list(ProfilesActivity.class, null);
        assertEquals(2, films.getAdapter().getItemCount());
        click(films);
        assertEquals("1", next(DetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void installedPlayerStartsSplash() {
        prefs.putString("player", "com.example.player");
        added("com.example.other");
        assertNull(next());
        added("com.example.player");
        next(SplashActivity.class);
    }

    /** Starts the app from its launcher, then MainActivity with the given Prefs set over the config. */
    private MainActivity main(String... keyAndValue) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        if (keyAndValue.length > 0) {
            prefs.putString(keyAndValue[0], keyAndValue[1]);
        }
        return Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
    }

    /** Runs what the background requests post to the UI thread until done holds. */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private int posts(RecyclerView list) throws InterruptedException {
        await(() -> list.getAdapter() != null);
        return list.getAdapter().getItemCount();
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Intent next(Class<?> activity) {
        Intent intent = next();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    private RecyclerView list(Class<? extends Activity> activity, Intent intent) {
        ViewGroup content = Robolectric.buildActivity(activity, intent).setup().get().findViewById(android.R.id.content);
        return (RecyclerView) content.getChildAt(0);
    }

    /** Opens DetailActivity as a list does, each extra its key followed by id, and id itself. */
    private Activity detail(String id) {
        Intent intent = new Intent();
        for (String key : MoviesModel.KEYS) {
            intent.putExtra(key, key.equals("id") ? id : key + id);
        }
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private void added(String packageName) {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
        RuntimeEnvironment.getApplication().sendBroadcast(intent.setClass(RuntimeEnvironment.getApplication(), PackageInstallReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
