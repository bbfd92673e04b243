/*
 * Serializable data holder for one guide, with six string fields that match the favorite table
 * columns other than its numeric id. DBhelper builds instances from rows and reads them back
 * through the getters when inserting.
 */
package com.ralbenix.model;

import java.io.Serializable;

public class ItemGuide implements Serializable {
    /**
     * Every field is a String, both ids included; none is checked or trimmed.
     */
    private String idguide, id_cat, titleguide, coverguide, desguide, contentguide;

    /**
     * Leaves all six fields null until the setters are called.
     */
    public ItemGuide() {
    }

    /**
     * Argument order matters and matches DBhelper.loadFavData: idguide, id_cat, titleguide,
     * coverguide, desguide, contentguide.
     */
    public ItemGuide(String idguide, String id_cat, String titleguide, String coverguide, String desguide, String contentguide) {
        this.idguide = idguide;
        this.id_cat = id_cat;
        this.titleguide = titleguide;
        this.coverguide = coverguide;
        this.desguide = desguide;
        this.contentguide = contentguide;
    }

    public String getIdguide() {
        return idguide;
    }

    public void setIdguide(String idguide) {
        this.idguide = idguide;
    }

    public String getId_cat() {
        return id_cat;
    }

    public void setId_cat(String id_cat) {
        this.id_cat = id_cat;
    }

    public String getTitleguide() {
        return titleguide;
    }

    public void setTitleguide(String titleguide) {
        this.titleguide = titleguide;
    }

    public String getCoverguide() {
        return coverguide;
    }

    public void setCoverguide(String coverguide) {
        this.coverguide = coverguide;
    }

    public String getDesguide() {
        return desguide;
    }

    public void setDesguide(String desguide) {
        this.desguide = desguide;
    }

    public String getContentguide() {
        return contentguide;
    }

    public void setContentguide(String contentguide) {
        this.contentguide = contentguide;
    }
}
