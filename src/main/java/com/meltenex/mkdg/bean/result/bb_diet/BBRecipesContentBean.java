/*
 * Holds a dish's name and its ingredients; material is a single string, not a list of ingredients.
 */
package com.meltenex.mkdg.bean.result.bb_diet;

/**
 * One dish and its ingredients.
 */
public class BBRecipesContentBean {

    private String name;
    private String material;//食材

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }
}
