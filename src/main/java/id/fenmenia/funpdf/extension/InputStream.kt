/*
 * Extension functions on InputStream that build a new HtmlToPdf for each call and pass the stream,
 * with any OutputStream or File destination, to convert.
 */
package id.fenmenia.funpdf.extension

import id.fenmenia.funpdf.Config
import id.fenmenia.funpdf.HtmlToPdf
import java.io.File
import java.io.InputStream
import java.io.OutputStream

fun InputStream.convertToPdf(
    output: OutputStream,
    executable: String = "",
    configuration: Config.() -> Unit = {}
) {
    HtmlToPdf(executable, configuration).convert(this, output)
}

fun InputStream.convertToPdf(
    output: File,
    executable: String = "",
    configuration: Config.() -> Unit = {}
) {
    HtmlToPdf(executable, configuration).convert(this, output)
}

/**
 * A null receiver gives null without creating an HtmlToPdf; otherwise this returns the result of
 * convert.
 */
fun InputStream?.convertToPdf(
    executable: String = "",
    configuration: Config.() -> Unit = {}
) = this?.let { HtmlToPdf(executable, configuration).convert(this) }
