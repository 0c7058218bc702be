package com.garrilix.common.bean;

import java.util.List;

/**
 * 成语: one idiom of a question, cell by cell.
 */
public class IdiomCharsBean {
    private List<GridsBean> grids;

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
