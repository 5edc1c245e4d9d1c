/*
 * Immutable value holder for an image string, an enabled flag and an identifier.
 */
package com.ixvolix.bean

data class GetBitmapCodeBean(val img: String,val captchaEnabled:Boolean,val uuid:String) {
}
