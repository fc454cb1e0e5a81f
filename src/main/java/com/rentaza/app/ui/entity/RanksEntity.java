/*
 * Describes one rank with an id, name, image, a score range from startScore to endScore, a
 * dataFlag and a creation time string. The accessors only store and return values.
 */
package com.rentaza.app.ui.entity;

public class RanksEntity {
    private int rankId;
    private String rankName;
    private String userrankImg;
    /**
     * Nothing checks that startScore is at most endScore, and the class does not say whether the
     * bounds are inclusive; finding a rank for a score is left to the caller.
     */
    private int startScore;
    private int endScore;
    private int dataFlag;
    private String createTime;

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getUserrankImg() {
        return userrankImg;
    }

    public void setUserrankImg(String userrankImg) {
        this.userrankImg = userrankImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRankId() {
        return rankId;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public int getStartScore() {
        return startScore;
    }

    public void setStartScore(int startScore) {
        this.startScore = startScore;
    }

    public int getEndScore() {
        return endScore;
    }

    public void setEndScore(int endScore) {
        this.endScore = endScore;
    }

    public int getDataFlag() {
        return dataFlag;
    }

    public void setDataFlag(int dataFlag) {
        this.dataFlag = dataFlag;
    }
}
