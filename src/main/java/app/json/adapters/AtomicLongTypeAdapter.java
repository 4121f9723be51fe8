/*
 * Gson adapter for AtomicLong that leaves the JSON number handling to a delegate adapter and only
 * wraps or unwraps the long value.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public AtomicLongTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // The delegate result is narrowed with longValue, so 2.9 becomes 2, and a null result
        // throws NullPointerException.
        return new AtomicLong(((Number) this.delegate.read(jsonReader)).longValue());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        AtomicLong atomicLong = (AtomicLong) value;
        // Writes the current value read by get(). A null value throws NullPointerException.
        this.delegate.write(jsonWriter, Long.valueOf(atomicLong.get()));
    }
}
