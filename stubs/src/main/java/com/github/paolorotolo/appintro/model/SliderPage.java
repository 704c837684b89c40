// Stand-in for AppIntro's SliderPage (com.github.paolorotolo.appintro.model, AppIntro 4.2+); not the vendor's
// code. The served AppIntro 4.1.0 lacks it: a plain holder of one slide's title, description, image and
// background colour, which the caller hands to 4.1.0's AppIntroFragment.newInstance.
package com.github.paolorotolo.appintro.model;

public class SliderPage {
    private String title;
    private String description;
    private int imageDrawable;
    private int bgColor;

    public SliderPage() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
