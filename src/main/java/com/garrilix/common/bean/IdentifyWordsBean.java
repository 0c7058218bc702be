package com.garrilix.common.bean;

import java.util.List;

/**
 * 识字: a character to identify and the readings to pick from.
 */
public class IdentifyWordsBean {
    private int id;
    private String word;
    private List<String> options;

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public List<String> getOptions() {
        return options;
    }
}
