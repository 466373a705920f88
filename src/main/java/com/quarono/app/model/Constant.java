/*
 * Query strings appended to the stored domain; the last two end in "=" so the caller appends a
 * slug or search term.
 */
package com.quarono.app.model;

public class Constant {
    public static final String getConfig = "?json=get_config";
    public static final String getCategory = "?json=get_category_posts&slug=";
    public static final String getSearch = "?json=get_search_results&search=";
}
