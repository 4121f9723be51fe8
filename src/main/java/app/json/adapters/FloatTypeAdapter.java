package app.json.adapters;

import app.json.stream.JsonReader;
import app.json.stream.JsonWriter;

import java.io.IOException;

public final class FloatTypeAdapter extends OfflineMapPageModel {
    @Override
    public final Object read(JsonReader jsonReader) {
        // token 9 is a JSON null
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        // Parsed as a double, then narrowed, so digits beyond float precision are lost. For
        // example, 0.1 becomes 0.1f.
        return Float.valueOf((float) jsonReader.nextDouble());
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            float floatValue = number.floatValue();
            JsonParser.checkNumber(floatValue);
            // Non-Float numbers are rewrapped, so the output shows the float-narrowed value. For
            // example, Double 1.1 is written as 1.1f.
            if (!(number instanceof Float)) {
                number = Float.valueOf(floatValue);
            }
            jsonWriter.value(number);
        }
    }
}
