package app.model

import android.graphics.Bitmap

/** One open browser tab as the drawer lists it: its tag ("N-tab"), title, address and icon. */
data class PageInfo(
    @JvmField val id: String,
    @JvmField var title: String = "",
    @JvmField var url: String = "",
    @JvmField var favicon: Bitmap? = null
)
