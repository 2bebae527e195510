/*
 * Holds one meal's title and time with its list of dishes.
 */
package com.meltenex.mkdg.bean.result.bb_diet;

import java.util.ArrayList;
import java.util.List;

/**
 * One meal of the day (title and time) with its dishes.
 */
public class BBRecipesChildBean {

    private String title;
    private String time;
    private List<BBRecipesContentBean> recipes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<BBRecipesContentBean> getRecipes() {
        // Creates an empty list on the first read when none was set, so callers can iterate
        // without a null check. The list returned is the stored one, so adding to it changes this
        // bean.
        if (recipes == null) {
            recipes = new ArrayList<>();
        }
        return recipes;
    }

    public void setRecipes(List<BBRecipesContentBean> recipes) {
        this.recipes = recipes;
    }
}
