/*
 * Gson adapter for Float that maps JSON null to Java null and narrows numbers to float precision
 * on both read and write.
 */
package app.json.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FloatTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        // a JSON null token
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // The double is cast to float, so a value beyond float range such as 1e39 becomes
        // Infinity, and 0.1 keeps only float precision.
        return Float.valueOf((float) jsonReader.nextDouble());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            float floatValue = number.floatValue();
            JsonParser.checkNumber(floatValue);
            // Non-Float numbers are boxed as Float so JsonWriter writes the float's string form.
            // An Integer 3 is written as 3.0, and a Double 1.00000001 as 1.0.
            if (!(number instanceof Float)) {
                number = Float.valueOf(floatValue);
            }
            jsonWriter.value(number);
        }
    }
}
