/*
 * Lazily creates one shared string list; synchronized only guards creation, and callers share the
 * same unsynchronized ArrayList.
 */
package com.solrora.dotdoublehr_v1.global;

import java.util.ArrayList;
import java.util.List;

public class SingleList {

    private static List<String> parentIdList;

    public static synchronized List<String> getucInstance() {
        if (parentIdList == null) {
            parentIdList = new ArrayList<String>();
        }
        return parentIdList;
    }

}
