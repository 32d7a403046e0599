/*
 * Describes one calendar day by a day string and three colour flags. Each flag is a nullable
 * Boolean set independently, so several can be true at once or all can be unset.
 */
package com.solrora.dotdoublehr_v1.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped during Jackson deserialization instead of causing an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppAttendanceDate extends BaseBean {

    private static final long serialVersionUID = 3384203578490693149L;
    private String day;
    private Boolean red;
    private Boolean orange;
    private Boolean blue;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Boolean getRed() {
        return red;
    }

    public void setRed(Boolean red) {
        this.red = red;
    }

    public Boolean getOrange() {
        return orange;
    }

    public void setOrange(Boolean orange) {
        this.orange = orange;
    }

    public Boolean getBlue() {
        return blue;
    }

    public void setBlue(Boolean blue) {
        this.blue = blue;
    }
}
