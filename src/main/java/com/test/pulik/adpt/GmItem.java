/*
 * Holds one guide's data, set once in the constructor and read through getters: title and label
 * fill the row, text goes only to the tap callback, and image and icon are drawable resource ids
 * given to setImageResource.
 */
package com.test.pulik.adpt;

public class GmItem {
    private String title;
    private String text;
    private int image;
    private String label;
    private int icon;

    public GmItem(String title, String text, int image, String label, int icon){
        this.title = title;
        this.text = text;
        this.image = image;
        this.label = label;
        this.icon = icon;
    }

    public String getTitle(){
        return title;
    }

    public String getText(){
        return text;
    }

    public int getImage(){
        return image;
    }

    public String getLabel(){
        return label;
    }

    public int getIcon(){
        return icon;
    }
}
