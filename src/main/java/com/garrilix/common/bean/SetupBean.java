package com.garrilix.common.bean;

/**
 * 设置: the rows of the home's settings popup.
 */
public class SetupBean {
    /**
     * One row: its id (4 is the version row), its text, and whether a newer version is out.
     */
    public static class SetupItem {
        private Integer id;
        private String text;
        private Boolean hasUpdate;

        public SetupItem(Integer id, String text, Boolean hasUpdate) {
            this.id = id;
            this.text = text;
            this.hasUpdate = hasUpdate;
        }

        public Integer getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public Boolean getHasUpdate() {
            return hasUpdate;
        }
    }
}
