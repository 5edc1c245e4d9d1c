package com.ixvolix.bean

/**
 * The user's points balance; the code reads no field of it yet.
 */
class IntegralAmountBean
