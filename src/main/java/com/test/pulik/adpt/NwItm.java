/*
 * Holds one news entry set once in the constructor: rows show the short text, while the full text
 * is what a tap passes on.
 */
package com.test.pulik.adpt;

public class NwItm {
    private String title;
    private String shortText;
    private String text;

    public NwItm(String title, String shortText, String text){
        this.title = title;
        this.shortText = shortText;
        this.text = text;
    }

    public String getTitle(){
        return title;
    }

    public String getShortText(){
        return shortText;
    }

    public String getText(){
        return text;
    }
}
