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
    // The classic answer: 1 fills the idioms of idiom_one in the grid, 2 picks the word for idiom_two.
    private int id_type;
    private IdiomOne idiom_one;
    private IdiomTwoBean idiom_two;

    public int getId_type() {
        return id_type;
    }

    public IdiomOne getIdiom_one() {
        return idiom_one;
    }

    public IdiomTwoBean getIdiom_two() {
        return idiom_two;
    }

    /**
     * The idioms that cross in the grid, each with its characters and cells.
     */
    public static class IdiomOne {
        private List<IdiomCharsBean> idioms;

        public List<IdiomCharsBean> getIdioms() {
            return idioms;
        }
    }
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
