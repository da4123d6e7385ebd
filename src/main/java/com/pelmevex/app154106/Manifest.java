/*
 * Declares this application's package-scoped custom permission name as a constant.
 */
package com.pelmevex.app154106;

public final class Manifest {
  public static final class permission {
    public static final String app154106 = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.pelmevex.app154106";
  }
}
