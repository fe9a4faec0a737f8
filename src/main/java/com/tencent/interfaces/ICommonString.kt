/*
 * A one-string callback that ADCA uses for ad event names; Java can pass a lambda or method
 * reference.
 */
package com.tencent.interfaces

interface ICommonString {
    fun Message(msg: String)
}
