/*
 * Extends BaseEntity with the boolean isExist, which is false until setIsExist runs. getIsExist
 * and setIsExist together name the property isExist.
 */
package com.solrora.dotdoublehr_v1.entity;

public class AppNumJudgeEntity extends BaseEntity {

    private boolean isExist;

    public boolean getIsExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }
}
