package com.garrilix.common.bean;

/**
 * 玩法引导页: one page of the how-to-play guide, its title and the Lottie file (in assets) it plays.
 */
public class IdiomGuideBannerBean {
    private final String title;
    private final String jsonSrcFile;

    public IdiomGuideBannerBean(String title, String jsonSrcFile) {
        this.title = title;
        this.jsonSrcFile = jsonSrcFile;
    }

    public String getTitle() {
        return title;
    }

    public String getJsonSrcFile() {
        return jsonSrcFile;
    }
}
