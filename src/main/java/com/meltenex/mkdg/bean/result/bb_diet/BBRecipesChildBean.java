package com.meltenex.mkdg.bean.result.bb_diet;

public class BBRecipesChildBean {
}
