package app.util

import app.model.CleanFileInfoBean
import java.util.Locale

/**
 * Byte sizes as text, and the file-name extensions of the deep-clean categories.
 */
object SizeFormatter {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /**
     * Extensions are compared with String equality against the text after the last dot of the
     * file name, so each is listed in lower and upper case.
     */
    @JvmField
    val pictureExtensions: ArrayList<String> = bothCases("jpg", "jpeg", "gif", "png", "bmp", "wbmp", "webp", "heic")

    @JvmField
    val videoExtensions: ArrayList<String> = bothCases("mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "wmv", "mkv", "avi", "mov", "flv", "webm")

    @JvmField
    val audioExtensions: ArrayList<String> = bothCases("mp3", "mid", "xmf", "rtttl", "smf", "imy", "wav", "aac", "m4a", "ogg", "flac", "amr")

    @JvmField
    val documentExtensions: ArrayList<String> = bothCases("txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf")

    @JvmField
    val apkExtensions: ArrayList<String> = bothCases("apk")

    /**
     * 1024-based, e.g. 512 -> "512B", 1536 -> "1.50KB", 10485760 -> "10.00MB".
     */
    @JvmStatic
    fun format(size: Long): String {
        if (size < 1024) return "${size}B"
        var value = size.toDouble()
        var unit = 0
        while (value >= 1024 && unit < UNITS.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit])
    }

    /**
     * Sum of the lengths of the files in the list.
     */
    @JvmStatic
    fun totalSize(files: List<CleanFileInfoBean>): Long = files.sumOf { it.length }

    private fun bothCases(vararg extensions: String): ArrayList<String> {
        val list = ArrayList<String>()
        extensions.forEach { list.add(it) }
        extensions.forEach { list.add(it.uppercase(Locale.ROOT)) }
        return list
    }
}
