package com.solrora.dotdoublehr;

public final class Manifest {
  public static final class permission {
    /**
     * Permission name built from the app package; must match the one declared in the manifest.
     */
    public static final String dotdoublehr = "getui.permission.GetuiService.com.solrora.dotdoublehr";
  }
}
