/*
 * Receives progress as a total size and the current size reached.
 */
package com.drasaza.teams360.utils;

public interface DownloadCallBackInterface {

    public void callBack(long allSize, long currentSize);
}
