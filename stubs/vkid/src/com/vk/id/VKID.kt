// Stand-in for the VK ID SDK (not served by any registry here): only the members the app calls.
package com.vk.id

import android.content.Context

class VKID private constructor() {
    companion object {
        internal var context: Context? = null
            private set

        fun init(context: Context) {
            this.context = context.applicationContext
        }
    }
}
