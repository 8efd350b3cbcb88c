/*
 * Serializes a value to UTF-8 JSON with a Gson TypeAdapter and returns it as a RequestBody typed
 * application/json; charset=UTF-8. The JSON passes through a JsonWriter and an OutputStreamWriter
 * into an in-memory Buffer, then is read back as a single ByteString.
 */
package gsonconverter;

import http.MediaType;
import http.RequestBody;

import app.security2.Converter;

import bytebuffer.Buffer;
import bytebuffer.ByteString;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.stream.SinkOutputStream;

import gsonstream.JsonWriter;

import preconditions.Checks;

import util.VersionUtils;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class GsonRequestBodyConverter
  implements Converter
{
  public static final MediaType JSON_MEDIA_TYPE;
  public static final Charset UTF_8;
  public final TypeAdapter adapter;
  public final Gson gson;
  
  static
  {
    // Reading the field makes sure MediaType is initialized first.
    Pattern pattern = MediaType.PATTERN;
    JSON_MEDIA_TYPE = VersionUtils.parseMediaType("application/json; charset=UTF-8");
    UTF_8 = Charset.forName("UTF-8");
  }
  
  public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter)
  {
    this.gson = gson;
    this.adapter = adapter;
  }
  
  @Override
  public final Object convert(Object value)
  {
    Buffer buffer = new Buffer();
    OutputStreamWriter writer = new OutputStreamWriter(new SinkOutputStream(buffer, 5), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing the writer chain flushes pending characters into the buffer; reading before this
    // could miss output still held in the writer.
    jsonWriter.close();
    // Every buffered byte, buffer.size of them, becomes the body content.
    ByteString content = buffer.readByteString(buffer.size);
    Checks.checkNotNullParameter(content, "content");
    return new RequestBody(content, JSON_MEDIA_TYPE, 0);
  }
}
