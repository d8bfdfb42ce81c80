/*
 * Stores score, selectScore and sumScore as strings, plus a lock flag. Nothing here parses the
 * strings or relates sumScore to the others, so any totals are computed by callers.
 */
package net.dorrenia.mysmartcampus.entity;

import java.io.Serializable;

public class ScoreBean implements Serializable {
    private String score;
    private String selectScore;
    private boolean isLock;
    private String sumScore;

    /**
     * Seen by bean introspection as the property lock through isLock and setLock. The value is
     * false until set.
     */
    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public String getSumScore() {
        return sumScore;
    }

    public void setSumScore(String sumScore) {
        this.sumScore = sumScore;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSelectScore() {
        return selectScore;
    }

    public void setSelectScore(String selectScore) {
        this.selectScore = selectScore;
    }
}
