/*
 * Holds a main position and a child position as one immutable pair.
 */
package com.ixvolix.bean

data class ClassPosition(val mainPosition: Int, val childPosition: Int)
