package com.garrilix.common.bean;

import java.util.List;

/**
 * 题目: one question of the challenge: its idioms, whose blank cells are to be filled, and the
 * keyboard's characters, and the answer's analysis.
 */
public class QuestionsBean {
    private int id;
    private int question_num;
    private List<String> answer_str;
    private List<IdiomCharsBean> idiom;
    private String question_analysis;

    public int getId() {
        return id;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public List<String> getAnswer_str() {
        return answer_str;
    }

    public List<IdiomCharsBean> getIdiom() {
        return idiom;
    }

    public String getQuestion_analysis() {
        return question_analysis;
    }
}
