/*
 * Gson adapter that maps AtomicLongArray to and from a JSON array, reading and writing every
 * element through a delegate adapter for numbers.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayTypeAdapter extends TypeAdapter {
    public final TypeAdapter delegate;

    public AtomicLongArrayTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // The element count is known only at endArray, so values are buffered in a list first. For
        // example, [4, 7, 9] gives an array of length 3, and [] gives length 0.
        ArrayList values = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            // Each element is narrowed with longValue, so a delegate result of 2.9 is stored as 2,
            // and a null result throws NullPointerException.
            values.add(Long.valueOf(((Number) this.delegate.read(jsonReader)).longValue()));
        }
        jsonReader.endArray();
        int size = values.size();
        AtomicLongArray atomicLongArray = new AtomicLongArray(size);
        for (int i = 0; i < size; i++) {
            atomicLongArray.set(i, ((Long) values.get(i)).longValue());
        }
        return atomicLongArray;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        AtomicLongArray atomicLongArray = (AtomicLongArray) value;
        jsonWriter.beginArray();
        int length = atomicLongArray.length();
        // Elements are read one at a time with get, so updates made by other threads while writing
        // may appear in some elements and not others.
        for (int i = 0; i < length; i++) {
            this.delegate.write(jsonWriter, Long.valueOf(atomicLongArray.get(i)));
        }
        jsonWriter.endArray();
    }
}
