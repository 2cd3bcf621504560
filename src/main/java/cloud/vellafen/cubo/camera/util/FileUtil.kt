/*
 * Writes a bitmap to a path as a JPEG at quality 100, deleting any existing file first. It returns
 * 0 on success and -1 when the output stream cannot be opened.
 */
package cloud.vellafen.cubo.camera.util

import android.graphics.Bitmap
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream

class FileUtil {
    companion object Functions {
        fun saveBitmapPhoto(bitmap: Bitmap, filePath: String): Int {
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
            var out: OutputStream?
            try {
                out = FileOutputStream(file)
            } catch (e: FileNotFoundException) {
                out = null
                e.printStackTrace()
            }

            // An exception thrown by compress, flush or close is not caught here, so it propagates
            // instead of returning -1.
            if (null != out) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
            } else {
                return -1
            }
            return 0
        }
    }
}
