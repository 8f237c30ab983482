/*
 * A static wrapper for Java over Kotlin's File.deleteRecursively, which deletes children before
 * their parent.
 */
package rtl2.whitelabel.utils

import java.io.File

object FileUtils {
    /**
     * Deletes the file, or the directory with everything in it. Returns false if anything was left.
     */
    @JvmStatic
    fun deleteRecursively(file: File): Boolean = file.deleteRecursively()
}
