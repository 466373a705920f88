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
                String[] values = new String[MoviesModel.KEYS.length];
                for (int k = 0; k < values.length; k++) {
                    values[k] = posts.getJSONObject(i).optString(MoviesModel.KEYS[k]);
                }
                movies.add(new MoviesModel(values));
            }
            return movies;
        } catch (Exception ex) {
            return null;
        }
    }
}
