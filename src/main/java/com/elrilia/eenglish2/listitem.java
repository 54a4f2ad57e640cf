package com.elrilia.eenglish2;

/**
 * One row of the track list: its title, its image and the raw sound it plays.
 */
public class listitem {
    String title;
    int img;
    int sound;

    public listitem(String title, int img, int sound) {
        this.title = title;
        this.img = img;
        this.sound = sound;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
