/*
 * Builds the converter command once from the Config block, and every convert overload ends in run,
 * which passes a URL, a file path or "-" for standard input as the source and "-" as the target,
 * so the PDF is read from the process's standard output. Overloads with a File target open and
 * close that file around the stream version. Overloads returning an InputStream hold the whole PDF
 * in memory first. A nonzero exit code becomes an IOException.
 */
package id.fenmenia.funpdf

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL

/**
 * Runs wkhtmltopdf, or the given executable. HTML text and streams go to its standard input.
 */
class HtmlToPdf(executable: String = "", configuration: Config.() -> Unit = {}) {
    private val command = Config().apply(configuration).run {
        // listOfNotNull drops a null option's flag and value together, so pageSize "A5" with
        // orientation null gives wkhtmltopdf --encoding utf-8 --page-size A5.
        listOfNotNull(executable.ifBlank { "wkhtmltopdf" }, "--encoding", "utf-8",
            pageSize?.let { "--page-size" }, pageSize, orientation?.let { "--orientation" }, orientation)
    }

    fun convert(url: URL, output: OutputStream) = run(url.toString(), null, output)
    fun convert(file: File, output: OutputStream) = run(file.path, null, output)
    fun convert(html: String, output: OutputStream) = convert(html.byteInputStream(), output)
    fun convert(html: InputStream, output: OutputStream) = run("-", html, output)

    fun convert(url: URL, output: File) = output.outputStream().use { convert(url, it) }
    fun convert(file: File, output: File) = output.outputStream().use { convert(file, it) }
    fun convert(html: String, output: File) = output.outputStream().use { convert(html, it) }
    fun convert(html: InputStream, output: File) = output.outputStream().use { convert(html, it) }

    fun convert(url: URL) = pdf { convert(url, it) }
    fun convert(file: File) = pdf { convert(file, it) }
    fun convert(html: String) = pdf { convert(html, it) }
    fun convert(html: InputStream) = pdf { convert(html, it) }

    private fun pdf(write: (OutputStream) -> Unit): InputStream =
        ByteArrayOutputStream().also(write).toByteArray().inputStream()

    private fun run(source: String, input: InputStream?, output: OutputStream) {
        val process = ProcessBuilder(command + source + "-")
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        // Standard input is written and closed before output is read, which marks the end of the
        // HTML; for URL and file sources input is null, so it is closed empty.
        process.outputStream.use { input?.copyTo(it) }
        process.inputStream.use { it.copyTo(output) }
        val code = process.waitFor()
        // command[0] is the executable, with a blank name already replaced by wkhtmltopdf.
        if (code != 0) throw IOException("${command[0]} exited with code $code")
    }
}
