package app.network.converter

import H2.H_2
import V2.h_2
import V2.i
import a.a_2
import a3.l_2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/**
 * Gson request body converter.
 *
 * @param gson    the gson
 * @param adapter the gson adapter
 */
class GsonRequestBodyConverter(@JvmField val gson: Gson, @JvmField val adapter: TypeAdapter<Any>) : l_2<Any, H_2> {

    /**
     * Converts the value to a JSON request body.
     *
     * @param value the value
     * @return the request body
     */
    override fun convert(value: Any): H_2 {
        // Closing the JSON writer also closes the OutputStreamWriter, which flushes its buffered
        // characters into buffer before buffer is read.
        val buffer = i()
        // Encodes as UTF-8, the charset MEDIA_TYPE declares.
        val writer = OutputStreamWriter(h_2(buffer), UTF8_CHARSET)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        jsonWriter.close()
        // Read everything written so far as the body content
        val content = buffer.W(buffer.b_2)
        return H_2(content, MEDIA_TYPE, 1)
    }

    companion object {

        @JvmField
        val MEDIA_TYPE = a_2.x("application/json; charset=UTF-8")
        @JvmField
        val UTF8_CHARSET: Charset = Charset.forName("UTF-8")
    }
}
