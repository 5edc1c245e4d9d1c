/*
 * Holds three read-only values; the prices and the date all stay raw strings.
 */
package com.ixvolix.bean

data class GetBuyPriceBean(val currentEpisodePrice:String,val allEpisodePrice:String,val expirationDate:String) {
}
