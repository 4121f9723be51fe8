/*
 * Gson adapter for Double that passes JSON null through as Java null in both directions.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DoubleTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // a JSON null token
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // JsonReader.nextDouble also parses a quoted numeric string such as "1.5", and rejects NaN
        // and infinite values unless the reader is lenient.
        return Double.valueOf(jsonReader.nextDouble());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            // Any Number is converted with doubleValue, so an Integer 3 is written as 3.0 after
            // passing JsonParser.checkNumber.
            double doubleValue = number.doubleValue();
            JsonParser.checkNumber(doubleValue);
            jsonWriter.value(doubleValue);
        }
    }
}
