/*
 * Home screen with a carousel of recent movies, six genre rows, a horizontal genre list, a search
 * box and a notice line. onCreate sets up the window and orientation, binds views through
 * initView, reads the stored domain and may show an update dialog. It calls control only when two
 * stored preferences match; otherwise no content is requested and no listeners are wired. control
 * starts loadRecent, which replaces arrayRecent and installs the carousel adapter. The page
 * listener and the Watch button read arrayRecent at the pager's current index, so that list must
 * match the one given to the adapter.
 */
package com.quarono.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amsen.par.searchview.AutoCompleteSearchView;
import com.quarono.app.activities.DetailActivity;
import com.quarono.app.activities.ListfilmActivity;
import com.quarono.app.activities.ProfilesActivity;
import com.quarono.app.adapter.CategoryAdapter;
import com.quarono.app.adapter.NewAdapter;
import com.quarono.app.dialogs.UpdateDialog;
import com.quarono.app.model.CategoryModel;
import com.quarono.app.model.Constant;
import com.quarono.app.model.MoviesModel;
import com.quarono.app.ultis.DataUtil;
import com.quarono.app.ultis.Prefs;
import com.quarono.app.ultis.RequestUtil;
import com.quarono.app.views.MoviesViews;
import com.tmall.ultraviewpager.UltraViewPager;
import com.tmall.ultraviewpager.UltraViewPagerView;
import com.tmall.ultraviewpager.transformer.UltraDepthScaleTransformer;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {


    private AutoCompleteSearchView svText;
    private UltraViewPagerView ultraViewpager;
    /**
     * Six genre rows, each filled by its own Load call in control.
     */
    private MoviesViews rcAction, rcScifi, rcComedy, rcHorror, rcAnimation, rcFamily;

    private CardView btnWatch;
    private FrameLayout btnProfiles;
    private TextView tvTitle, tvDescription, tvLoadAds, tvNotice;
    private LinearLayout bnWatch;
    private NestedScrollView nsTop;
    private RecyclerView rcGenres;
    private UltraViewPager.Orientation gravity_indicator;
    private DataUtil dataUtil = new DataUtil();
    private RequestUtil util = new RequestUtil();
    /**
     * Base for the recent-posts request; onCreate replaces it with the stored domain before
     * control can use it.
     */
    private String url = "https://films.example/";

    private RecyclerView pullLoadMoreRecyclerView;

    /**
     * Starts empty and is replaced as a whole by loadRecent; indexed by the pager's current item
     * in both the page listener and the Watch click.
     */
    private ArrayList<MoviesModel> arrayRecent = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window settings come before setContentView, which requestWindowFeature requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // isTablet is a boolean resource, so it can differ by resource qualifier; tablets are
        // locked to landscape and everything else to portrait.
        if (getResources().getBoolean(R.bool.isTablet)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_main);

        initView();
        // Reads the stored domain, passing the hardcoded base as the default to Prefs.
        url = new Prefs(getApplicationContext()).getString("domain", "https://films.example/");

        try {
            final String versionName = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The stored version defaults to the installed versionName, so with nothing stored
            // they match and no dialog appears; for example, installed 1.0 and stored 1.1 differ,
            // so UpdateDialog opens with the stored link. Failures are printed or swallowed, and
            // onCreate continues.
            String currentVersion = new Prefs(getApplicationContext()).getString("version", versionName);
            final String link = new Prefs(getApplicationContext()).getString("link", "");
            try {
                if (!currentVersion.equals(versionName)) {
                    // onCreate already runs on the UI thread, so runOnUiThread runs this at once
                    // rather than queuing it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                new UpdateDialog().showDialog(MainActivity.this, link);
                            } catch (Exception ex) {

                            }
                        }
                    });


                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All content loading and listener wiring happen only when show is 1 and packagename
        // equals this app's package name.
        if (new Prefs(getApplicationContext()).getString("show", "0").equals("1")) {
            if (new Prefs(getApplicationContext()).getString("packagename", "").equals(getPackageName())) {
                control();
            }
        }

    }

    public void control() {

        loadRecent(MainActivity.this);
        getCat();
        ultraViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the title and description at getCurrentItem in arrayRecent rather than
                // using the position argument.
                tvTitle.setText(arrayRecent.get(ultraViewpager.getCurrentItem()).getTitle());
                tvDescription.setText(arrayRecent.get(ultraViewpager.getCurrentItem()).getDescription());
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        // The slugs match the ids getCat builds by lowercasing genre names; for example, Sci-fi
        // becomes sci-fi. The success and failure callbacks take no action.
        rcScifi.Load(MainActivity.this, "sci-fi", "Sci-fi movies", new MoviesViews.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });
        rcAction.Load(MainActivity.this, "action", "Action movies", new MoviesViews.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });
        rcComedy.Load(this, "comedy", "Comedy movies", new MoviesViews.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });
        rcHorror.Load(this, "horror", "Horror movies", new MoviesViews.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });

        rcAnimation.Load(MainActivity.this, "animation", "Animation movies", new MoviesViews.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });
        rcFamily.Load(this, "family", "Family movies", new MoviesViews.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });
        svText.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The search query travels in the id extra, with Constant.getSearch in url.
                Intent intent = new Intent(getApplicationContext(), ListfilmActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", Constant.getSearch);
                intent.putExtra("id", query);
                startActivity(intent);
                // Returning true tells SearchView the submit was handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning true marks the change as handled by this listener, so SearchView's
                // default suggestion handling does not run.
                return true;
            }
        });
        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // All nine extras come from the movie at the pager's current index. An empty
                    // or null arrayRecent, for example before loadRecent finishes, fails here, and
                    // the catch only prints the error.
                    Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                    intent.putExtra("id", arrayRecent.get(ultraViewpager.getCurrentItem()).getId());
                    intent.putExtra("link", arrayRecent.get(ultraViewpager.getCurrentItem()).getLink());
                    intent.putExtra("title", arrayRecent.get(ultraViewpager.getCurrentItem()).getTitle());
                    intent.putExtra("banner", arrayRecent.get(ultraViewpager.getCurrentItem()).getBanner());
                    intent.putExtra("poster", arrayRecent.get(ultraViewpager.getCurrentItem()).getPoster());
                    intent.putExtra("description", arrayRecent.get(ultraViewpager.getCurrentItem()).getDescription());
                    intent.putExtra("views", arrayRecent.get(ultraViewpager.getCurrentItem()).getViews());
                    intent.putExtra("rate", arrayRecent.get(ultraViewpager.getCurrentItem()).getRate());
                    intent.putExtra("quality", arrayRecent.get(ultraViewpager.getCurrentItem()).getQuality());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

    }

    private void loadRecent(final Activity activity) {

        // Asks the stored domain for five recent posts, which bounds how many carousel pages there
        // can be.
        util.Get(url + "?json=get_recent_posts&count=5", new RequestUtil.CallbackRequest() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The parsed list replaces arrayRecent even when convert returns null. Only a
                    // non-null list installs the adapter and shows Watch, on the passed activity's
                    // UI thread.
                    arrayRecent = dataUtil.convert(result);
                    if (arrayRecent != null) {
                        try {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ultraViewpager.setAdapter(new NewAdapter(getApplicationContext(), arrayRecent));
                                    btnWatch.setVisibility(View.VISIBLE);
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFail() {

            }
        });

    }

    private void initView() {
        /** init view*/
        tvTitle = findViewById(R.id.tvTitle);
        tvDescription = findViewById(R.id.tvDescription);
        svText = findViewById(R.id.svText);

        // The runnable fires after 6789 ms. By then tvLoadAds has been assigned further down this
        // method, so the late reference is not null. The Handler uses the UI thread's looper
        // because initView runs from onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvLoadAds.setVisibility(View.GONE);
            }
        }, 6789);
        ultraViewpager = findViewById(R.id.ultraViewpager);
        ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        // Each page takes 0.65 of the pager so neighbouring pages show at the sides; looping lets
        // paging wrap past the last item.
        ultraViewpager.setMultiScreen(0.65f);
        ultraViewpager.setEnableLoop(true);
        ultraViewpager.setItemRatio(1.0d);
        ultraViewpager.setPageTransformer(true, new UltraDepthScaleTransformer());
        rcAction = findViewById(R.id.rcAction);
        rcScifi = findViewById(R.id.rcScifi);
        rcComedy = findViewById(R.id.rcComedy);
        rcHorror = findViewById(R.id.rcHorror);
        rcAnimation = findViewById(R.id.rcAnimation);
        rcFamily = findViewById(R.id.rcFamily);
        btnWatch = findViewById(R.id.btnWatch);
        rcGenres = findViewById(R.id.rcGenres);
        btnProfiles = findViewById(R.id.btnProfiles);
        btnProfiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ProfilesActivity.class));
            }
        });
        tvLoadAds = findViewById(R.id.tvLoadAds);
        tvNotice = findViewById(R.id.tvNotice);
        nsTop = findViewById(R.id.nsTop);


        String notice = new Prefs(getApplicationContext()).getString("notice", "");
        // An empty stored notice hides the view; the text is set either way.
        if (notice.length() < 1) {
            tvNotice.setVisibility(View.GONE);
        }
        tvNotice.setText(notice);
    }

    public void getCat() {
        // Builds 22 genre entries whose id is the lowercased title; for example, Reality-TV gives
        // reality-tv.
        final ArrayList<CategoryModel> arrayCat = new ArrayList<>();
        String[] genres = new String[]{"Action", "Animation", "Adventure", "Biography", "Bollywood", "Comedy", "Crime", "Drama", "Family", "Fantasy", "History", "Horror", "Music", "Musical", "Mystery", "Reality-TV", "Romance", "Sci-fi", "Short", "Sport", "Thriller", "Western"};
        for (int i = 0; i < genres.length; i++) {
            CategoryModel model = new CategoryModel();
            model.setTitle(genres[i]);
            model.setId(genres[i].toLowerCase());
            arrayCat.add(model);
        }
        // Called from control during onCreate, so this runs immediately on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rcGenres.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                CategoryAdapter categoryAdapter = new CategoryAdapter(getApplicationContext(),arrayCat);
                categoryAdapter.notifyDataSetChanged();
                rcGenres.setAdapter(categoryAdapter);
                // Fixed size lets RecyclerView skip re-measuring itself on adapter changes.
                // Disabling nested scrolling keeps this horizontal row from passing scrolls to its
                // parents.
                rcGenres.setHasFixedSize(true);
                rcGenres.setNestedScrollingEnabled(false);
            }
        });
    }
}
