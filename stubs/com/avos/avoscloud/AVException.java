/*
 * Stand-in for the LeanCloud SDK's AVException (com.avos.avoscloud): why a query failed.
 */
package com.avos.avoscloud;

public class AVException extends Exception {
    public AVException(Throwable cause) {
        super(cause);
    }
}
