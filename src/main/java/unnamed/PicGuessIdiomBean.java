/*
 * Holds one reply of the picture-guess page as plain fields. The page-level counts and amounts sit
 * on the outer object, the question to show sits in Question, and the position in the day's set
 * sits in Progress. There are only getters, with no setters and no constructor that takes values,
 * so an object made here keeps 0, 0.0 and null until something fills its fields.
 */
package unnamed;

import java.util.List;

/**
 * 看图猜成语: today's current question (status 1 when all are answered), the user's balance, the
 * progress, the red-paper amounts and the day's counts of tips and removals.
 */
public class PicGuessIdiomBean {
    private int status;
    /**
     * The balance is kept as a String, not a number, and stays null until it is filled.
     */
    private String money;
    private double redPaperRate;
    private double redPaperBase;
    private int adThreshold;
    /**
     * Both nested objects start out null, so callers check them before reading their fields.
     */
    private Question question;
    private Progress progress;
    private int tipsFreeCount;
    private int tipsAdCount;
    private int removeFreeCount;
    private int removeAdCount;

    public int getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public double getRedPaperRate() {
        return redPaperRate;
    }

    public double getRedPaperBase() {
        return redPaperBase;
    }

    public int getAdThreshold() {
        return adThreshold;
    }

    public Question getQuestion() {
        return question;
    }

    public Progress getProgress() {
        return progress;
    }

    public int getTipsFreeCount() {
        return tipsFreeCount;
    }

    public int getTipsAdCount() {
        return tipsAdCount;
    }

    public int getRemoveFreeCount() {
        return removeFreeCount;
    }

    public int getRemoveAdCount() {
        return removeAdCount;
    }

    public static class Question {
        private String idiom;
        private int answerIndex;
        private String answerHint;
        private List<String> words;

        public String getIdiom() {
            return idiom;
        }

        public int getAnswerIndex() {
            return answerIndex;
        }

        public String getAnswerHint() {
            return answerHint;
        }

        public List<String> getWords() {
            return words;
        }
    }

    public static class Progress {
        private int current;
        private int total;

        public int getCurrent() {
            return current;
        }

        public int getTotal() {
            return total;
        }
    }
}
