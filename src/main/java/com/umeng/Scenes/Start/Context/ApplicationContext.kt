/*
 * Hands out process-wide services by enum id; because the when is exhaustive, a new id does not
 * compile until it has a branch here.
 */
package com.umeng.Scenes.Start.Context

import com.umeng.Infrastructure.Services.Native.NativeService

/**
 * The application's services by id.
 */
object ApplicationContext {
    /**
     * One NativeService for the whole process, created with the object.
     */
    private val nativeService = NativeService()

    @JvmStatic
    fun Get(id: ApplicationContextId): Any {
        return when (id) {
            ApplicationContextId.NativeService -> nativeService
        }
    }
}
