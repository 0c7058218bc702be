package com.garrilix.common.bean;

import java.util.List;

/**
 * 选词题: the question (a picture's url when is_tu_pian, else text that is read aloud), the words to
 * choose from and the right one.
 */
public class IdiomTwoBean {
    private String topic;
    private boolean is_tu_pian;
    private List<String> idioms;
    private String right;

    public String getTopic() {
        return topic;
    }

    public boolean isIs_tu_pian() {
        return is_tu_pian;
    }

    public List<String> getIdioms() {
        return idioms;
    }

    public String getRight() {
        return right;
    }
}
