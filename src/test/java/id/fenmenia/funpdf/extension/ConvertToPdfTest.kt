/*
 * Checks each convertToPdf source kind by extracting the text with pdftotext, and checks page
 * shape from the MediaBox. pdftotext must be on the PATH. The non-ASCII characters check that
 * UTF-8 survives conversion.
 */
package id.fenmenia.funpdf.extension

import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.URL
import kotlin.test.*

class ConvertToPdfTest {
    private val html = "<p>Grüße €</p>"
    private val page = File.createTempFile("page", ".html").apply { writeText(html) }

    private fun text(pdf: InputStream) = ProcessBuilder("pdftotext", "-", "-").start().run {
        outputStream.use { pdf.copyTo(it) }
        // trim drops the trailing whitespace pdftotext writes after a page.
        inputStream.reader().readText().trim()
    }

    private fun size(pdf: InputStream) = Regex("""/MediaBox \[ ?0 0 ([\d.]+) ([\d.]+)""")
        .find(pdf.reader(Charsets.ISO_8859_1).readText())!!.destructured.toList().map { it.toDouble() }

    @Test
    fun string() {
        val output = File.createTempFile("out", ".pdf")
        html.convertToPdf(output)
        assertEquals("Grüße €", text(output.inputStream()))
    }

    @Test
    fun file() = assertEquals("Grüße €", text(page.convertToPdf()))

    @Test
    fun url() {
        // Port 0 picks a free port.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // A length of 0 sends the body chunked.
        server.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { b -> b.write(html.toByteArray()) } }
        server.start()
        assertEquals("Grüße €", text(URL("http://localhost:${server.address.port}/page.html").convertToPdf()))
        server.stop(0)
    }

    @Test
    fun stream() {
        val input = page.inputStream()
        val output = ByteArrayOutputStream()
        input.convertToPdf(output)
        assertEquals("Grüße €", text(output.toByteArray().inputStream()))
        // -1 shows the input was read to its end.
        assertEquals(-1, input.read())
        assertNull((null as InputStream?).convertToPdf())
    }

    @Test
    fun configuration() {
        val (width, height) = size(html.convertToPdf { pageSize = "A5"; orientation = "Landscape" })
        // Landscape makes width exceed height.
        assertTrue(width > height && height < 500)
        val (defaultWidth, defaultHeight) = size(html.convertToPdf())
        assertTrue(defaultWidth < defaultHeight)
    }

    @Test
    fun errors() {
        assertFailsWith<IOException> { html.convertToPdf { orientation = "Sideways" } }
        // A missing program fails at process start, while the other two fail with a nonzero exit
        // code.
        assertFailsWith<IOException> { html.convertToPdf("/no/such/program") }
        assertFailsWith<IOException> { File("/no/such/page.html").convertToPdf() }
    }
}
