package com.garrilix.common.bean;

import java.util.List;

/**
 * 成语: one idiom of a question, cell by cell.
 */
public class IdiomCharsBean {
    private List<GridsBean> grids;
    private List<String> chars;
    private boolean isComplete;
    private boolean isHasSpace;

    public List<String> getChars() {
        return chars;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public boolean isHasSpace() {
        return isHasSpace;
    }

    public void setHasSpace(boolean hasSpace) {
        isHasSpace = hasSpace;
    }

    public List<GridsBean> getGrids() {
        return grids;
    }

    /**
     * A cell: a blank (space) to fill with its right character, or a given one; selected while it
     * takes the next key.
     */
    public static class GridsBean {
        private int id;
        private boolean isSpace;
        private boolean isComplete;
        private String idiom;
        private String rightKey;
        private boolean select;
        private boolean showAnim;

        public GridsBean() {
        }

        public GridsBean(int id) {
            this.id = id;
        }

        /**
         * Back to an empty place of the grid (id -1), so a cell of the last question isn't drawn.
         */
        public void resetBean() {
            id = -1;
            isSpace = false;
            isComplete = false;
            idiom = "";
            rightKey = null;
            select = false;
            showAnim = false;
        }

        public void setComplete(boolean complete) {
            isComplete = complete;
        }

        public void setRightKey(String rightKey) {
            this.rightKey = rightKey;
        }

        public int getId() {
            return id;
        }

        public boolean isSpace() {
            return isSpace;
        }

        public boolean isComplete() {
            return isComplete;
        }

        public String getIdiom() {
            return idiom;
        }

        public void setIdiom(String idiom) {
            this.idiom = idiom;
        }

        public String getRightKey() {
            return rightKey;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isShowAnim() {
            return showAnim;
        }

        public void setShowAnim(boolean showAnim) {
            this.showAnim = showAnim;
        }
    }
}
