/*
 * Null-safe emptiness checks: null and zero-length strings count as empty, whitespace does not.
 */
package com.talnevo.bus.utils

/**
 * 字符串工具类
 *
 */
object StringUtil {

    fun isEmpty(str: String?): Boolean {
        return str == null || "" == str
    }

    fun isNotEmpty(str: String?): Boolean {
        return str != null && "" != str
    }
}
