// Stand-in for AndroidAutoSize (not served by any registry): marks an activity that keeps the
// system density instead of being adapted.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
