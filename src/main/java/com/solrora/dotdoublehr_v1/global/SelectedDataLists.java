/*
 * Holds one process-wide list of strings, created on first request; synchronization covers only
 * its creation, not later use.
 */
package com.solrora.dotdoublehr_v1.global;

import java.util.ArrayList;
import java.util.List;

public class SelectedDataLists {

    private static ArrayList<String> selectedDataLists;

    public synchronized static List<String> getucInstance() {
        if (selectedDataLists == null) {
            selectedDataLists = new ArrayList<String>();
        }
        return selectedDataLists;
    }
}
