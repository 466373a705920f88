package com.quarono.app.model;

/** A post; KEYS names its fields as the site, the intent extras and the database do. */
public class MoviesModel {
    public static final String[] KEYS = {"id", "link", "title", "banner", "poster", "description", "views", "rate", "quality"};
    private final String[] values;

    /** Gives the value stored under a key, from the site's JSON or a database row. */
    public interface Source {
        String get(String key);
    }

    public MoviesModel(Source source) {
        values = new String[KEYS.length];
        for (int k = 0; k < KEYS.length; k++) {
            values[k] = source.get(KEYS[k]);
        }
    }

    public String[] getValues() { return values; }

    public String getId() { return values[0]; }

    public String getLink() { return values[1]; }

    public String getTitle() { return values[2]; }

    public String getBanner() { return values[3]; }

    public String getPoster() { return values[4]; }

    public String getDescription() { return values[5]; }

    public String getViews() { return values[6]; }

    public String getRate() { return values[7]; }

    public String getQuality() { return values[8]; }
}
