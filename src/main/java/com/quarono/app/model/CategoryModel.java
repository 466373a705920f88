/*
 * Holds a category's display title and the id that is sent as the slug in category-posts requests.
 */
package com.quarono.app.model;

public class CategoryModel {
    private String title;
    private String id;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }
}
