/*
 * Turns a response's "posts" array into MoviesModel objects. Each key is read with optString, so a
 * missing field becomes an empty string; an empty array gives an empty list, and any exception
 * while parsing returns null.
 */
package com.quarono.app.ultis;

import com.quarono.app.model.MoviesModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class DataUtil {

    public ArrayList<MoviesModel> convert(String result) {
        try {
            JSONArray posts = new JSONObject(result).getJSONArray("posts");
            ArrayList<MoviesModel> movies = new ArrayList<>();
            for (int i = 0; i < posts.length(); i++) {
                movies.add(new MoviesModel(posts.getJSONObject(i)::optString));
            }
            return movies;
        } catch (Exception ex) {
            return null;
        }
    }
}
