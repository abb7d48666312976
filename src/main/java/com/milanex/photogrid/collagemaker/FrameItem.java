/*
 * Holds one frame's asset file name, fixed at construction.
 */
package com.milanex.photogrid.collagemaker;

public class FrameItem {
    public final String path;

    public FrameItem(String path) {
       this. path = path;
    }
}
