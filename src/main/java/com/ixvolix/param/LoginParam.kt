package com.ixvolix.param

/**
 * Parameters of the (unused) login call; the code reads no field of it yet.
 */
class LoginParam
