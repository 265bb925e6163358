/*
 * Holds one video or collection parsed from JSON, with fields named after its keys. Besides plain
 * values it nests recom, further ApiVideo objects, and stars, ApiStar objects, so one parsed
 * object carries its related items.
 */
package com.example.fanyu.bean.api;

import java.util.List;

/**
 * A video, or a video collection when type is 1 (then cat_img and body describe it).
 */
public class ApiVideo {
    /**
     * id is an Integer, so it stays null when unset, unlike the int fields, which read 0.
     */
    public Integer id;
    /**
     * type has no getter; callers read the field directly to tell a collection (1) from a video.
     */
    public int type;
    public String title;
    public String name;
    public String synopsis;
    public String body;
    public String thumb;
    public String img_url;
    public String cat_img;
    public String video_url;
    public String add_time;
    public String create_time;
    public int isvip;
    public int comment_num;
    public int is_collection;
    /**
     * recom and stars stay null when never set, so check them before iterating.
     */
    public List<ApiVideo> recom;
    public List<ApiStar> stars;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIsvip() {
        return isvip;
    }

    public int getComment_num() {
        return comment_num;
    }

    /**
     * comment_num and is_collection have setters, so code can update a loaded object.
     */
    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public List<ApiVideo> getRecom() {
        return recom;
    }

    public List<ApiStar> getStars() {
        return stars;
    }
}
