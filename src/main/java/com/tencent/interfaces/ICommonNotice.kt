/*
 * A callback without data, alongside the one-string ICommonString.
 */
package com.tencent.interfaces

interface ICommonNotice {
    fun Message()
}
