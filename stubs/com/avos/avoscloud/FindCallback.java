/*
 * Stand-in for the LeanCloud SDK's FindCallback (com.avos.avoscloud): gets a query's rows, or the
 * error that stopped it.
 */
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}
