package com.solrora.dotdoublehr;

public final class Manifest {
  public static final class permission {
    /**
     * Permission name built from the app package; must match the one declared in the manifest.
     */
    public static final String dotdoublehr = "getui.permission.GetuiService.com.solrora.dotdoublehr";
    /**
     * Signature permission held only by this app; receivers registered with it below API 33 hear
     * only this app's broadcasts. Must match the one declared in the manifest.
     */
    public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "com.solrora.dotdoublehr.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
  }
}
