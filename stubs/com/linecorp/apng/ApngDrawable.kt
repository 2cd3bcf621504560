// Stand-in for LINE's APNG library: decodes an animated PNG resource through the served penfeizhou APNG decoder.
package com.linecorp.apng

import android.content.res.Resources
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.StreamLoader
import java.io.InputStream

class ApngDrawable private constructor(loader: StreamLoader) : APNGDrawable(loader) {
    companion object {
        fun decode(res: Resources, id: Int): ApngDrawable = ApngDrawable(object : StreamLoader() {
            override fun getInputStream(): InputStream = res.openRawResource(id)
        })
    }
}
